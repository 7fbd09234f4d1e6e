/*
 * Exercises shared helpers through small hosts. PhotoScreen is a bare TakePhotoActivity that keeps
 * the last Pic it is given, and MediaScan answers the scan call a camera capture makes. The tests
 * drive the photo grid from pick through upload status to removal, capture file naming and the
 * picture limit, SoundManager's repeat guard and vibration, the three countdown helpers, the web
 * bridge, the login-user store, and small permission, text, multipart, pop and image helpers.
 */
package com.dalvotra.property

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dalvotra.property.user.LoginActivity
import com.hk.calnovan.CountDownTimerUtils
import com.hk.calnovan.EditUtil
import com.hk.calnovan.PermissionManager
import com.hk.calnovan.SeekCountDownTimerUtils
import com.hk.calnovan.SoundManager
import com.hk.calnovan.VedioCountDownTimerUtils
import com.hk.calnovan.cache.LoginUserManager
import com.hk.calnovan.glide.ImageLoaderUtils
import com.hk.daldario.Pic
import com.hk.daldario.TakePhotoActivity
import com.hk.jalvovia.common.FileModelUtil
import com.hk.jalvovia.contract.HomeContract
import com.hk.jalvovia.presenter.HomePresenter
import com.hk.melvovel.TokenJsToJava
import com.hk.melvovel.Util
import com.hk.zalrefen.pop.BasePop
import com.hk.zalrefen.pop.data.TextPopItem
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * Borrows the home presenter and a layout holding recyclerView so the photo grid can be driven on
 * its own.
 */
class PhotoScreen : TakePhotoActivity<HomeContract.IPresenter>(), HomeContract.IView {
    var taken: Pic? = null
    override fun getLayoutId() = R.layout.list_refresh_upload
    override fun registerPresenter() = HomePresenter::class.java
    override fun initView() {
        super.initView()
        initTakeRecy(findViewById(R.id.recyclerView)!!, true, "")
    }

    /**
     * Keeps the reported picture so a test can read its path after a result.
     */
    override fun takeSuccess(pic: Pic?) {
        taken = pic
    }
}

/** Answers the media scan Android runs on a camera intent's file uri (targetSdk 29): the file's uri stays. */
class MediaScan : ContentProvider() {
    /**
     * arg is the path being scanned, and the reply returns that same path as a file uri under
     * EXTRA_STREAM.
     */
    override fun call(method: String, arg: String?, extras: Bundle?) =
        Bundle().apply { putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(File(arg!!))) }
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** The parts other code calls. */
class PartsTest : AppTest() {

    @Test
    fun photoGridPicksUploadsAndReportsStatus() {
        login()
        val screen = launch<PhotoScreen>()
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The add cell opens a source choice: the positive button is the album and the negative
        // one the camera, as the second test also uses.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.upload_logo).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("相册", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The album button starts a GET_CONTENT pick for a result, and the reply is fed back with
        // a file uri.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File("/pics/a.png"))))
        assertEquals("/pics/a.png", screen.taken!!.path)
        // A picked picture counts as uploading until onLoadSuc reports on its path.
        assertEquals("还有 1 张图片上传中", screen.checkPicLoading())
        // An empty id with false marks the upload failed, so the checker asks for removal and the
        // cell shows text_fail.
        screen.onLoadSuc("/pics/a.png", "", false)
        idle()
        assertEquals("有 1 张图片上传失败，请移除上传失败的图片", screen.checkPicLoading())
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.text_fail).visibility)
        // A later success for the same path replaces the failure, so nothing is pending and
        // getImages gives its id.
        screen.onLoadSuc("/pics/a.png", "p1", true)
        assertEquals("", screen.checkPicLoading())
        assertEquals("p1", screen.getImages())
        idle()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        assertEquals("", screen.getImages())
    }

    @Test
    fun eachCaptureGetsItsOwnFileAndPicksStopAtTheMaximum() {
        login()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // MediaScan is registered under the MediaStore authority so the scan of each capture file
        // gets an answer.
        Robolectric.setupContentProvider(MediaScan::class.java, MediaStore.AUTHORITY)
        val screen = launch<PhotoScreen>()
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Clicks the last grid cell, where the add cell sits once pictures are added, then the
        // given button, and returns the intent the screen started.
        fun add(button: Int): Intent {
            idle()
            grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.upload_logo).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idle()
            return shadowOf(screen).nextStartedActivityForResult.intent
        }
        // A capture replies with an empty intent; the picture is the file named by EXTRA_OUTPUT in
        // the camera intent.
        fun capture() = add(AlertDialog.BUTTON_NEGATIVE).also {
            shadowOf(screen).receiveResult(it, Activity.RESULT_OK, Intent())
        }.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        val first = capture()
        Thread.sleep(5) // the file name is the wall clock's time
        val second = capture()
        assertNotEquals(first, second)
        // Only the first capture's upload is reported, so one picture is still uploading.
        screen.onLoadSuc(first!!.path!!, "p1", true)
        assertEquals("还有 1 张图片上传中", screen.checkPicLoading())

        val pick = add(AlertDialog.BUTTON_POSITIVE)
        val three = Intent().apply {
            clipData = ClipData.newRawUri("", Uri.fromFile(File("/pics/a.png")))
            listOf("b", "c").forEach { clipData!!.addItem(ClipData.Item(Uri.fromFile(File("/pics/$it.png")))) }
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, three)
        // After offering three more pictures to a grid holding two, the grid must have five cells.
        assertEquals(5, grid.adapter!!.itemCount)
    }

    @Test
    fun soundRepeatsWithVibrationAndIgnoresRepeatedId() {
        // Gives the notify sound a 300 ms duration so the shadow player can prepare and play it.
        val uri = "android.resource://${app.packageName}/${R.raw.notify}"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), ShadowMediaPlayer.MediaInfo(300, 0))
        // mMediaPlayer is private, so it is read by reflection to see whether a player exists.
        val player = SoundManager::class.java.getDeclaredField("mMediaPlayer").apply { isAccessible = true }
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // Clearing last makes 7 new. Before init no player is made, yet the repeat of 7 after init
        // is ignored, so the first call already recorded it.
        SoundManager.last = ""
        SoundManager.startPlay("7")
        assertEquals(null, player.get(SoundManager))
        SoundManager.init()
        SoundManager.startPlay("7")
        assertEquals(null, vibrator.milliseconds.takeIf { vibrator.isVibrating })
        // 8 differs from the last id, so it plays, and the test expects a vibration of 1800 ms.
        SoundManager.startPlay("8")
        assertTrue((player.get(SoundManager) as android.media.MediaPlayer).isPlaying)
        assertEquals(1800L, vibrator.milliseconds)
        SoundManager.stop()
        assertEquals(null, player.get(SoundManager))
        assertTrue(SoundManager.isStop)
    }

    @Test
    fun countdownButtonsTickThenRestore() {
        val screen = launch<LoginActivity>()
        val views = List(3) { TextView(screen) }
        // Each helper gets 3000 ms in 1000 ms steps. After the first tick every view reads 3s and
        // is not clickable.
        CountDownTimerUtils(views[0], 3000, 1000).start()
        SeekCountDownTimerUtils(views[1], 3000, 1000).start()
        VedioCountDownTimerUtils(views[2], 3000, 1000).start()
        idle()
        views.forEach {
            assertEquals("3s", it.text.toString())
            assertFalse(it.isClickable)
        }
        // The Seek variant's text carries a single ForegroundColorSpan over its start.
        assertEquals(android.text.style.ForegroundColorSpan::class.java,
            (views[1].text as android.text.Spanned).getSpans(0, 2, Any::class.java).single().javaClass)
        // Four seconds of looper time outlast the 3000 ms timers, so each view is back to 获取验证码
        // and clickable.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        views.forEach {
            assertEquals("获取验证码", it.text.toString())
            assertTrue(it.isClickable)
        }
    }

    @Test
    fun webBridgeSetsUpX5ViewAndCallsBackIntoPage() {
        val screen = launch<LoginActivity>()
        val web = WebView(screen)
        // The wrapper's first child is the platform WebView, whose shadow records each loaded url.
        val page = shadowOf(web.getChildAt(0) as android.webkit.WebView)
        Util.initWebSetting(web, screen)
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(web.settings.domStorageEnabled)
        assertEquals(WebSettings.LayoutAlgorithm.NARROW_COLUMNS, web.settings.layoutAlgorithm)
        Util.registerJs(web)
        // registerJs loads script into the page that defines functions on window.app, including
        // logout.
        assertTrue(page.lastLoadedUrl.contains("window.app.logout = function(params)"))
        TokenJsToJava(web, screen).onJavaCallJs("scanner", listOf("a", null))
        idle()
        // The Java-to-JS call is delivered on the main looper, hence the idle, and must load
        // exactly the script getCall builds.
        assertEquals(Util.getCall("scanner", listOf("a", null)), page.lastLoadedUrl)
        assertTrue(page.lastLoadedUrl.contains("window.app._callbacks['scanner']"))
        // Each argument is quoted as a string, null as 'null'; with no list, the callbacks get no
        // arguments.
        assertTrue(page.lastLoadedUrl.contains("arrayEvent[i]('a','null')"))
        assertTrue(Util.getCall("scanner", null).contains("arrayEvent[i]()"))
    }

    @Test
    fun savedUserSurvivesRestartUntilCleaned() {
        login()
        // A new LoginUserManager reads the user login() saved, so the user outlives one instance.
        assertEquals("张师傅", LoginUserManager().getLoginUser()!!.showName)
        LoginUserManager.getInstance().cleanUser()
        // After cleanUser, fresh instances find neither a user nor saved JSON.
        assertEquals(null, LoginUserManager().getLoginUser())
        assertEquals("", LoginUserManager().getLoginJson())
    }

    @Test
    fun smallHelpers() {
        val screen = launch<LoginActivity>()
        assertFalse(PermissionManager.checkPermission(screen, arrayOf(Manifest.permission.CAMERA)))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(PermissionManager.checkPermission(screen, arrayOf(Manifest.permission.CAMERA)))

        val edit = EditText(screen).apply { setText("13800000001") }
        // setSelection puts the cursor after the last of the 11 characters.
        EditUtil.setSelection(edit)
        assertEquals(11, edit.selectionStart)

        // Text parts go as UTF-8 plain text, and a file part is named photo and keeps the file's
        // own name.
        assertEquals("text/plain; charset=utf-8", FileModelUtil.toRequestBodyText("abc").contentType().toString())
        val part = FileModelUtil.toRequestBodyFile("/pics/a.png")
        assertEquals("form-data; name=\"photo\"; filename=\"a.png\"", part.headers()!!.get("Content-Disposition"))

        // configData hands the item to initData, and the inflated layout's root becomes
        // contentView.
        val pop = object : BasePop<TextPopItem>(screen) {
            var shown: String? = null
            override fun getLayoutId() = R.layout.image_show_item
            override fun initView(contentView: View) {}
            override fun initData(data: TextPopItem) {
                shown = data.getData() as String
            }
        }
        pop.configData(TextPopItem("拍照", 1))
        assertEquals("拍照", pop.shown)
        assertTrue(pop.contentView is ImageView)

        // Laid out at 48 by 48 so Glide has a target size and can finish the load, then the test
        // waits for the drawable.
        val image = ImageView(screen).apply { layout(0, 0, 48, 48) }
        ImageLoaderUtils.loadImage(screen, app.getString(R.string.baseUrl) + "img/goods.png", image)
        assertNotNull(waitFor("picture") { image.drawable })
    }
}
