/*
 * Opens the character landing screen, passing the character and an optional transition name as
 * intent extras. When a view is given and its image is already in the Fresco bitmap memory cache,
 * the view gets a time-based transition name and the screen opens with a shared element animation.
 * TransitionCallback then forces the shared images to be visible. In every other case the screen
 * is opened through ActivityNavigator with no transition.
 */
package landing

import android.app.Activity
import android.app.ActivityOptions
import android.app.SharedElementCallback
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.activitynav.ActivityNavigator
import com.baidu.dralatec.chat.landing.IxvaTraActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import character.CharacterModel

class TransitionCallback : SharedElementCallback() {

    override fun onSharedElementEnd(
        sharedElementNames: MutableList<String>?,
        sharedElements: MutableList<View>?,
        sharedElementSnapshots: MutableList<View>?
    ) {
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
        sharedElements?.forEach { view ->
            (view as? SimpleDraweeView)?.run {
                // Posting runs the visibility change on a later pass of the view's message queue,
                // after this callback returns.
                post {
                    view.visibility = View.VISIBLE
                    val drawee = view as SimpleDraweeView
                    if (!drawee.drawable.isVisible) {
                        drawee.drawable.setVisible(true, true)
                    }
                }
            }
        }
    }

    override fun onSharedElementsArrived(
        sharedElementNames: MutableList<String>?,
        sharedElements: MutableList<View>?,
        listener: OnSharedElementsReadyListener?
    ) {
        super.onSharedElementsArrived(sharedElementNames, sharedElements, listener)
        sharedElements?.forEach { view ->
            view.postDelayed({
                view.alpha = 1f
                view.visibility = View.VISIBLE
            }, 400)
        }
    }
}

private fun createIntent(context: Context, transitionName: String?, character: CharacterModel): Intent {
    return Intent(context, IxvaTraActivity::class.java).apply {
        putExtra("transitionName", transitionName)
        putExtra("character", character)
    }
}

/**
 * Tries the shared element launch first and uses the plain launch only when that attempt returns
 * false.
 */
fun startLanding(context: Context, characterModel: CharacterModel, view: SimpleDraweeView? = null) {
    if (!tryStartWithTransition(context, characterModel, view)) {
        startLandingWithoutTransition(context, characterModel)
    }
}

private fun startLandingWithoutTransition(context: Context, character: CharacterModel) {
    ActivityNavigator.launchTarget(context, createIntent(context, null, character))
}

// The shared element transition is only used when the image is already in the bitmap memory cache
private fun tryStartWithTransition(
    context: Context,
    character: CharacterModel,
    view: SimpleDraweeView?
): Boolean {
    // apply returns the cache check itself, so true means the transition launch has already
    // started and startLanding skips the fallback.
    return view != null && character.imageUrl.isNotEmpty()
            && Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(character.imageUrl)).apply {
        if (this) {
            // The view and the intent extra carry this same string, which pairs them for the
            // transition.
            val transName = System.currentTimeMillis().toString()
            view.transitionName = transName
            // This needs an Activity context, because any other Context makes the cast throw.
            val activity = context as Activity
            activity.setExitSharedElementCallback(TransitionCallback())
            val options: Bundle? = ActivityOptions.makeSceneTransitionAnimation(
                activity, view, transName
            ).toBundle()
            context.startActivity(createIntent(context, transName, character), options)
        }
    }
}
