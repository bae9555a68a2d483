/*
 * Opens one item's detail screen. start packs a category index and an item position into the
 * intent. onCreate reads both back once its own DataParseModel reports the asset result, then
 * fills the title and content views. LiveData keeps the last value set by initData and delivers it
 * once the activity is started, and a failed read leaves the screen blank.
 */
package com.branevan.page_xfxty_tab1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.branevan.page_xfxty_tab1.databinding.ActivityInfoBinding

/**
 * Shows the title and content of item position of category classifyType of tab 1's data.
 */
class InfoActivity : AppCompatActivity() {

    companion object {
        private const val CLASSIFY_TYPE = "classifyType"
        private const val POSITION = "position"

        fun start(context: Context, classifyType: Int, position: Int) {
            context.startActivity(
                Intent(context, InfoActivity::class.java)
                    .putExtra(CLASSIFY_TYPE, classifyType)
                    .putExtra(POSITION, position)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scoped to this activity, so this instance reads the asset itself, apart from any other
        // activity's model.
        val viewModel = ViewModelProvider(this).get(DataParseModel::class.java)
        viewModel.mListDataResult.observe(this) {
            if (!it) {
                return@observe
            }
            // Both indexes default to 0 when an extra is missing. For example, classifyType 2 and
            // position 1 give listData[2].list[1]. An index past either list's end throws.
            val info = viewModel.listData[intent.getIntExtra(CLASSIFY_TYPE, 0)].list[intent.getIntExtra(POSITION, 0)]
            binding.infoTitle.text = info.title
            binding.infoContent.text = info.content
        }
        viewModel.initData(this)
    }
}
