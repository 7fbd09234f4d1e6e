/*
 * Presets toolbar options with no logo and a back navigation icon. The constructors differ in back
 * icon and title, and a string title leaves titleId at 0.
 */
package com.hk.minerix

import com.dalvotra.property.R

class MyToolBarOptions : ToolBarOptions {

    constructor() {
        logoId = 0
        navigateId = R.mipmap.icon_back_2
        isNeedNavigate = true
    }

    constructor(titleRes: Int, needNavigate: Boolean, backRes: Int = R.mipmap.icon_back) {
        logoId = 0
        navigateId = backRes
        this.isNeedNavigate = needNavigate

        titleId = titleRes
    }

    constructor(titleRes: String, needNavigate: Boolean, backRes: Int = R.mipmap.icon_back) {
        logoId = 0
        navigateId = backRes
        this.isNeedNavigate = needNavigate
        this.titleId = 0
        this.titleString = titleRes
    }
}
