/*
 * Supplies the generated inflate function for the change-email layout to ChangeBAEActivity's base
 * class.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import com.ld.obdeza.databinding.ActChangeBindEmailBinding

internal val BindEmailInflater: (LayoutInflater) -> ActChangeBindEmailBinding = ActChangeBindEmailBinding::inflate
