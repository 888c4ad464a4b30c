package com.ld.smile.pay.cache;

import com.ld.smile.pay.LDSaveInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Cache operations interface
 * Defines basic operations for LDSaveInfo entities
 */
public interface IOperation {

    /**
     * Insert a LDSaveInfo record
     * 
     * @param info The LDSaveInfo entity to insert
     */
    void insert(@NotNull LDSaveInfo info);

    /**
     * Delete a LDSaveInfo record by its key
     * 
     * @param id The id of the record to delete
     */
    void delete(@NotNull String id);

    /**
     * Query a LDSaveInfo record by its key
     * 
     * @param id The id of the record to query
     * @return The LDSaveInfo entity if found, null otherwise
     */
    @Nullable
    LDSaveInfo query(@NotNull String id);
}
