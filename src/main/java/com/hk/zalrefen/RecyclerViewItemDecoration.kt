package com.hk.zalrefen

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A divider line between the rows of a vertical list.
 */
class RecyclerViewItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
