/*
 * Landscape screen that inherits all behaviour from ObdeZaControlActivity unchanged.
 */
package com.ld.obdeza.activity

class ObdeZaLandscapeActivity : ObdeZaControlActivity()
