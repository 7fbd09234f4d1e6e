package com.hk.jpush

/**
 * Result of a tag or alias call: stats is 0 on success, else the push error code.
 */
class JpushEvent(val stats: Int)
