package tv.athena.config.manager.event

/** Told when the remote config's value of a key changes. */
interface ConfigKeyChangedCallBack {
    fun keyChanged(newValue: String)
}
