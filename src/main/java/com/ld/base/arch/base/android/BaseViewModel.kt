package com.ld.base.arch.base.android

import android.util.Log
import androidx.lifecycle.ViewModel
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

// 这里代码 请勿随意修改
// 这里代码 请勿随意修改
// M is a BaseModel or a repository (AbstractBaseRepository), possibly written nullable; all are built the same way.
abstract class BaseViewModel<M> : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val mModel by lazy {
        createModel(this) as M?
    }

    /** The model, or null when it could not be built. */
    fun getModelOf(): M? = mModel

    /** Same as [getModelOf]; the name the view models call. */
    fun getModel(): M? = mModel

    private fun createModel(model: BaseViewModel<*>): Any? {
        // Reads the direct superclass's first type argument, e.g. NonViewModel gives NonModel.
        val genericSuperclass = model::class.java.genericSuperclass
        if (genericSuperclass !is ParameterizedType) {
            Log.w("BaseViewModel", "genericSuperclass not ParameterizedType for ${model.javaClass.name}")
            return null
        }
        val type = genericSuperclass.actualTypeArguments[0]
        val clazz = when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as? Class<*>
            else -> null
        }
        // Null, abstract or non-instantiable models leave mModel null instead of throwing, so
        // callers must handle null.
        if (clazz == null || Modifier.isAbstract(clazz.modifiers)) {
            Log.w("BaseViewModel", "Cannot resolve concrete Model for ${model.javaClass.name}")
            return null
        }
        return try {
            // The model needs a no-argument constructor.
            clazz.getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            Log.w("BaseViewModel", "Failed to instantiate ${clazz.name}: ${e.message}")
            null
        }
    }
}
