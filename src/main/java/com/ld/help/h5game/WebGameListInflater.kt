/*
 * Supplies ActWebGameBinding::inflate to the base activity as its binding factory, through
 * delegation.
 */
package com.ld.help.h5game

import android.view.LayoutInflater
import com.ld.help.databinding.ActWebGameBinding

object WebGameListInflater : (LayoutInflater) -> ActWebGameBinding by ActWebGameBinding::inflate
