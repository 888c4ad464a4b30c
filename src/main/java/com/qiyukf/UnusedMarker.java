/*
 * Empty package-private class with no fields or methods.
 */
package com.qiyukf;

class UnusedMarker {}
