/*
 * Test activity that keeps four scene objects in a key-to-scene map, built when the instance is
 * constructed, and on creation shows only the popup float-window scene over an empty full-screen
 * root layout. Other scenes are reached by key through getScene and dismissScene.
 */
package com.baidu.searchbox.debug

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import listeners.CheckedHandler
import listeners.FloatViewDetailScene
import listeners.FloatWindowInPopupScene
import listeners.Scene
import listeners.TouchHandler

class FloatMenuTestActivity : Activity() {

    private val scenes: MutableMap<String, Scene> = mutableMapOf()

    private lateinit var rootLayout: RelativeLayout

    /**
     * Runs during construction, before onCreate, so each scene receives an activity that has no
     * content view yet.
     */
    init {
        scenes[FLOAT_WINDOW_IN_POPUP_WINDOW_SCENE] = FloatWindowInPopupScene(this)
        scenes[FLOAT_WINDOW_DETAIL_SCENE] = TouchHandler(this)
        scenes[FLOAT_VIEW_DETAIL_SCENE] = FloatViewDetailScene(this)
        scenes[TEXT_SELECT_SCENE] = CheckedHandler(this)
    }

    /**
     * Unknown keys give null, so callers use ?. and dismissScene quietly does nothing for them.
     */
    fun getScene(sceneKey: String): Scene? {
        return if (scenes.containsKey(sceneKey)) {
            scenes[sceneKey]
        } else {
            null
        }
    }

    fun dismissScene(sceneKey: String) {
        getScene(sceneKey)?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootLayout = RelativeLayout(this).apply { }
        setContentView(rootLayout, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        getScene(FLOAT_WINDOW_IN_POPUP_WINDOW_SCENE)?.show()
    }

    companion object {
        private const val FLOAT_WINDOW_IN_POPUP_WINDOW_SCENE = "float_window_in_popup_window"
        private const val FLOAT_WINDOW_DETAIL_SCENE = "float_window_detail_scene"
        private const val FLOAT_VIEW_DETAIL_SCENE = "float_view_detail_scene"
        private const val TEXT_SELECT_SCENE = "text_select_scene"
    }
}
