/*
 * Acts as a function object that builds a new prompt view for the given context on each call.
 */
package app.search3

import android.content.Context

object PromptViewFactory : (Context) -> com.baidu.newapp.search.template.prompt.SearchPromptView {
    override fun invoke(context: Context): com.baidu.newapp.search.template.prompt.SearchPromptView {
        return com.baidu.newapp.search.template.prompt.SearchPromptView(context)
    }
}
