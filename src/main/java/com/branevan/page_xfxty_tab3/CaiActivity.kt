/*
 * Shows one Cai record passed in through an intent: start packs it under the extra key "data", and
 * onCreate reads it back into the title and content views, with the back button closing the
 * screen.
 */
package com.branevan.page_xfxty_tab3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.branevan.page_xfxty_tab3.databinding.ActivityCaiBinding
import com.branevan.page_xfxty_tab3.model.Cai
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import androidx.appcompat.app.AppCompatActivity

class CaiActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, data: Cai) {
            context.startActivity(
                Intent(
                    context,
                    CaiActivity::class.java
                ).putExtra("data", data)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityCaiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()

            // The click is reported to the analytics helper after finish has been requested.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // The safe cast gives null when the extra is missing or is not a Cai, and then the views
        // keep their layout defaults.
        val cai = intent.getSerializableExtra("data") as? Cai



        cai?.let { cai ->
            binding.pt232Title.text = cai.title
            binding.pt232Content.text = cai.content
        }

    }
}
