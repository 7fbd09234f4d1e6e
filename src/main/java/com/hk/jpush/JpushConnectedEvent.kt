package com.hk.jpush

/**
 * The push connection came up (conned true) or went down.
 */
class JpushConnectedEvent(val conned: Boolean)
