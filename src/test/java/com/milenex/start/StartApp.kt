package com.milenex.start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.milenex.hiddentagcop.IntroActivity
import com.milenex.standin.StandInServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Starts the app as its host does: the launcher activity (IntroActivity) with the stand-in server
 * running, the main looper left to run, then whatever activity the app opened next. It saves a
 * screenshot of each screen under target/start/ and prints the texts on it.
 *
 *     mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Options: -Dstart.uri=hiddentag://… (a VIEW intent's data), -Dstart.extras=key=value,key=value
 * (string extras, e.g. a notification's), -Dstart.seconds=N (how long the looper runs, default 5),
 * -Dstart.tap=text,text (what a user taps, in turn, once a screen waits; permission requests are allowed).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        // frames follow the looper's clock; the main shell's endless animations never let it idle otherwise
        ShadowChoreographer.setPaused(true)
        // every device has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver,
            Settings.Secure.ANDROID_ID, "5a7e0c0ffee01234")
        val server = StandInServer()
        // the backend shares the app's key, with which it reads the scan result page's encrypted lookup
        server.appKey = ApplicationProvider.getApplicationContext<android.content.Context>().getString(com.pelrazo.distributionaar.R.string.aes256key2)
        System.setProperty("hiddentag.server", server.start())
        try {
            val intent = Intent(ApplicationProvider.getApplicationContext(), IntroActivity::class.java)
                .setAction(Intent.ACTION_MAIN)
            System.getProperty("start.uri")?.let { intent.data = Uri.parse(it) }
            System.getProperty("start.extras")?.split(',')?.filter { '=' in it }
                ?.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
            var activity: Activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
            val taps = ArrayDeque(System.getProperty("start.tap")?.split(',')?.filter { it.isNotBlank() }.orEmpty())
            var step = 1
            while (true) {
                runLooper()
                show(activity, step++)
                val next = shadowOf(activity).nextStartedActivity
                if (next?.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                    allowRequestedPermissions(activity)
                } else if (next != null) {
                    val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                    activity = Robolectric.buildActivity(cls, next).setup().get()
                } else {
                    val text = taps.removeFirstOrNull() ?: break
                    println("-- tap: $text")
                    click(text)
                }
            }
        } finally {
            System.clearProperty("hiddentag.server")
            server.close()
        }
    }

    /** Answers the app's permission request as a user who allows it. */
    private fun allowRequestedPermissions(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        println("-- permissions allowed: ${request.requestedPermissions.joinToString()}")
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    private fun runLooper() = settle((System.getProperty("start.seconds")?.toLongOrNull() ?: 5) * 1000)

    /** Draws every window of the app (dialogs on top) into target/start/N-Activity.png and prints the texts. */
    private fun show(activity: Activity, step: Int) {
        val windows = windowViews().filter { it.isShown }.ifEmpty { listOf(activity.window.decorView) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val texts = mutableListOf<String>()
        for (view in windows) {
            canvas.save()
            if (view !== root) {
                // a dialog's window: dimmed behind, centred as the window manager places it
                canvas.drawColor(0x99000000.toInt())
                canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            }
            view.draw(canvas)
            canvas.restore()
            collectTexts(view, texts)
        }
        val file = File("target/start/$step-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $step. ${activity.javaClass.name} (screenshot: ${file.path})")
        texts.distinct().forEach { println("   $it") }
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view is ViewRootForTest) collectSemantics(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is TextView && view.isShown && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    private fun collectSemantics(node: SemanticsNode, out: MutableList<String>) {
        if (node.boundsInWindow.width > 0) { // laid out on screen (a closed drawer's texts are not)
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) out += it.text }
        }
        node.children.forEach { collectSemantics(it, out) }
    }
}
