package kotlinx.serialization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Metadata;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@Metadata(
   bv = {},
   k = 1,
   d1 = {"\0\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\0\b\u0087\u0002\u0018\u00002\u00020\u0001B\0\u00a8\u0006\u0002"},
   d2 = {"Lkotlinx/serialization/Oooo0;", "", "kotlinx-serialization-core"},
   mv = {1, 7, 1}
)
@OooO0o
@annotationmeta.MetaDocumented
@annotationmeta.MetaRetention(AnnotationRetention.BINARY)
@annotationmeta.MetaTarget(
   allowedTargets = AnnotationTarget.ANNOTATION_CLASS
)
public @interface Oooo0_2 {
}
