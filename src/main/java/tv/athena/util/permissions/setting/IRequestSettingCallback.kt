package tv.athena.util.permissions.setting

/** Told when the user comes back from a settings screen opened for a permission. */
interface IRequestSettingCallback {
    fun onFromSettingReturn()
}
