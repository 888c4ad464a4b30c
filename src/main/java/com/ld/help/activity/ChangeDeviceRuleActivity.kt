package com.ld.help.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Page with the rules of changing a device, opened from the "how" link in the change result header.
 * Its content is not known from the callers, so it has no members of its own yet.
 */
class ChangeDeviceRuleActivity : AppCompatActivity()
