package com.qiyukf;

/**
 * This interface declares no members and works only as a type marker.
 */
public interface MarkerInterface
{
}
