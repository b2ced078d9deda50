/*
 * Runs a debug screen that shows build and device details and lets a tester switch server and chat
 * hosts, flip stored switches, install or inspect a hot patch, open in-app pages by scheme, and
 * force crashes or a main-thread stall. onCreate inflates the layout, then initView wires click
 * listeners on the lazily looked-up views and fills each section from ConfigStore,
 * QuickConfigStore, ChatHostConfig and ServerHostConfig. Clicks land in onClick or
 * onCheckedChanged, which dispatch by view id to small helper methods. Host and WebKit changes end
 * in restartAppDelayed, which cold-starts the app. Login, WebKit and patch callbacks live in the
 * companion object and receive the activity explicitly.
 */
package com.baidu.newapp.debug

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.account.AccountServiceLocator
import app.chat.config.ChatHostConfig
import app.config.ConfigStore
import app.config.QuickConfigStore
import app.config3.ConfigFacade
import appcontext.AppContextHolder
import app.device.DeviceInfoUtils
import app.device2.AbstractStore
import app.mailbox.MailboxLinks
import app.net2.ServerHostConfig
import app.ui.util.showErrorToast
import app.ui.util.showToastByIdAlways
import com.baidu.android.app.account.BoxSapiAccountManager
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.android.imsdk.box.IMBoxManager
import com.wantalk.dralatec.R
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.newapp.debug.test.DebugJni
import com.baidu.searchbox.account.data.UserAccountActionItem
import com.baidu.searchbox.account.params.LogoutParams
import com.baidu.searchbox.unitedscheme.SchemeConfig
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.searchbox.util.BaiduIdentityManager
import com.baidu.titan.sdk.internal.util.Files
import com.baidu.titan.sdk.loader.LoaderHead
import com.baidu.titan.sdk.loader.LoaderManager
import com.baidu.titan.sdk.pm.PatchInstallInfo
import com.baidu.titan.sdk.pm.PatchManager
import com.baidu.titan.sdk.pm.PatchMetaInfo
import com.baidu.titan.sdk.pm.TitanPaths
import java.io.File
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The activity is the shared click and checked-change listener for its views, so onClick and
 * onCheckedChanged tell sources apart purely by view id, and an id with no branch is ignored.
 */
class WHDebugActivity : BaseActivity(), View.OnClickListener , CompoundButton.OnCheckedChangeListener {

    /**
     * Created on first use with this activity; copyText is the only call made on it here, for the
     * device id and the raw commit files.
     */
    val clipboardManager: AbstractStore by lazy { AbstractStore.create(this) }
    /**
     * Holds the isLoaded flag that the native crash button flips, so that state lasts only as long
     * as this activity instance.
     */
    val debugJni by lazy { DebugJni() }
    /**
     * Each view field below is resolved by findViewById on first access and then cached, so none
     * may be read before setContentView runs in onCreate.
     */
    val keywordInput by lazy { findViewById<EditText>(R.id.keyword_input) }
    val pageButton by lazy { findViewById<Button>(R.id.create_page_button) }
    val loginButton by lazy { findViewById<Button>(R.id.login_button) }
    val chatButton by lazy { findViewById<Button>(R.id.jump_chat_landing_button) }
    val nativeButton by lazy { findViewById<Button>(R.id.native_button) }
    val crashJniButton by lazy { findViewById<Button>(R.id.crashLocalBtn) }
    val envButton by lazy { findViewById<Button>(R.id.env_btn) }
    val logoutButton by lazy { findViewById<Button>(R.id.logout_button) }
    val urlInput by lazy { findViewById<EditText>(R.id.url_input) }
    val patchButton by lazy { findViewById<Button>(R.id.patch_button) }
    val clearButton by lazy { findViewById<Button>(R.id.clear_button) }
    val saveButton by lazy { findViewById<Button>(R.id.save_button) }
    val webKitCheckBox by lazy { findViewById<CheckBox>(R.id.toggle_webkit) }
    val testUrlInput by lazy { findViewById<EditText>(R.id.test_url_input) }
    val uninstallButton by lazy { findViewById<Button>(R.id.titan_uninstall_button) }
    val scriptButton by lazy { findViewById<Button>(R.id.switch_script_chat_env_btn) }
    val avatarButton by lazy { findViewById<Button>(R.id.avatar_button) }
    val ttsButton by lazy { findViewById<Button>(R.id.tts_button) }
    val navButton by lazy { findViewById<Button>(R.id.nav_button) }
    val urlEditText by lazy { findViewById<EditText>(R.id.test_url) }
    val titleButton by lazy { findViewById<Button>(R.id.title_button) }
    /**
     * Bound to debug_back_btn; a click on it finishes the activity.
     */
    val avatarImage by lazy { findViewById<ImageView>(R.id.debug_back_btn) }
    /**
     * Despite its name, this field receives the device id in showAppInfo; the next field is the
     * view whose click copies that id.
     */
    val buildView by lazy { findViewById<TextView>(R.id.device_id) }
    val deviceTextView by lazy { findViewById<TextView>(R.id.device_id_copy_button) }
    val packageNameView by lazy { findViewById<TextView>(R.id.package_name) }
    val versionTextView by lazy { findViewById<TextView>(R.id.version_name) }
    val deviceView by lazy { findViewById<TextView>(R.id.device_info) }
    val releaseDateView by lazy { findViewById<TextView>(R.id.release_date) }
    val commitIdView by lazy { findViewById<TextView>(R.id.commit_id) }
    val commitMsgView by lazy { findViewById<TextView>(R.id.commit_msg) }
    /**
     * envView and buildTextView sit on build_commitid and build_commitmsg; clicking them copies
     * the raw commit id and commit message.
     */
    val envView by lazy { findViewById<TextView>(R.id.build_commitid) }
    val buildTextView by lazy { findViewById<TextView>(R.id.build_commitmsg) }
    val sendButton by lazy { findViewById<Button>(R.id.send_button) }
    val imButton by lazy { findViewById<Button>(R.id.delete_all_message) }
    val crashButton by lazy { findViewById<Button>(R.id.crashJavaBtn) }

    /**
     * Only stores the host typed in testUrlInput; unlike the other host switches it does not
     * restart the app.
     */
    fun saveTestUrl() {
        val url = testUrlInput?.text.toString()
        ChatHostConfig.setHost(url)
    }

    fun copyDeviceId() {
        clipboardManager.copyText(BaiduIdentityManager.getInstance().getDeviceId())
        showToastByIdAlways(this, R.string.copy_success)
    }

    fun openPageCreation(url: String) {
        var finalUrl = url
        if (finalUrl.isEmpty() || finalUrl == "http://") {
            finalUrl = "https://chat.example/prompt-creation"
        }
        val title = getString(R.string.page_creation_title)
        // Wraps the target in a browse URL of type full_b with a localized title, which
        // SchemeRouter then opens in-app.
        val browseUrl = ChatHostConfig.buildBrowseUrl(
            url = finalUrl,
            type = "full_b",
            title = title
        )
        SchemeRouter.invoke(this, browseUrl)
    }

    fun openIxvaTra() {
        // The route parameters are a fixed, already percent-encoded blob appended verbatim, so any
        // edit must keep it URL-encoded.
        val scheme = "${SchemeConfig.getSchemeHead()}://ixvaTra/routePage?params=%7B%22id%22%3A%2210008%22%2C%22name%22%3A%22%E5%B0%8F%E9%80%B8%22%2C%22status%22%3A1%2C%22colour%22%3A%22%7B%5C%22bubble%5C%22%3A%5C%22%23846E61%5C%22%2C%5C%22textBorder%5C%22%3A%5C%22%23DBC9A7%5C%22%2C%5C%22background%5C%22%3A%5C%22%23231A15%5C%22%7D%22%2C%22background%22%3A%22https%3A%2F%2Fcdn.example%2Fonline%2Fsc%2Fman.png%22%2C%22dynamicUrl%22%3A%22%22%2C%22intro%22%3A%228%E5%9D%97%E8%85%B9%E8%82%8C%E8%85%B9%E9%BB%91%E7%94%B7%22%2C%22prologue%22%3A%22%E6%88%91%E6%98%AF%E7%BD%91%E7%BB%9C%E5%86%99%E6%89%8B%E3%80%82%E6%88%91%E4%BC%9A%E5%9C%A8%E4%BD%A0%E5%9B%B0%E6%83%91%E6%97%B6%E6%8F%90%E4%BE%9B%E5%AE%89%E6%85%B0%E5%92%8C%E6%8C%87%E5%BC%95%E7%9A%84%E4%BA%BA%EF%BC%8C%E7%94%A8%E7%90%86%E8%A7%A3%E5%92%8C%E5%85%B3%E6%80%80%E5%8E%BB%E5%80%BE%E5%90%AC%E4%BD%A0%E7%9A%84%E5%BF%83%E5%A3%B0%E3%80%82%E4%B8%8D%E8%AE%BA%E4%BD%A0%E6%9C%89%E4%BB%80%E4%B9%88%E7%83%A6%E6%81%BC%EF%BC%8C%E6%88%91%E9%83%BD%E4%BC%9A%E5%B0%BD%E6%88%91%E6%89%80%E8%83%BD%E5%8E%BB%E5%B8%AE%E5%8A%A9%E4%BD%A0%E4%BB%AC%EF%BC%8C%E5%B8%8C%E6%9C%9B%E4%BD%A0%E8%83%BD%E5%A4%9F%E6%89%BE%E5%88%B0%E5%BF%83%E4%B8%AD%E7%9A%84%E7%AD%94%E6%A1%88%E3%80%82%22%7D"
        SchemeRouter.invoke(this, scheme)
    }

    fun openCharacterDetail() {
        // The url field plus two fixed colours are serialized as JSON and passed through
        // Uri.encode, so quotes, braces and slashes survive as a single query value.
        val params = JSONObject().apply {
            put("url", urlEditText.text.toString())
            put("detailStartColor", "#FF5A4F9A")
            put("detailEndColor", "#FF4E639A")
        }
        val scheme = "${SchemeConfig.getSchemeHead()}://ixvaTra/characterDetail?params=${Uri.encode(params.toString())}"
        SchemeRouter.invoke(this, scheme)
    }

    /**
     * Fills the info section from the package manager, the device helpers and three raw text
     * resources; a resource that cannot be read yields null and the view shows empty text. It also
     * attaches the three copy click listeners here rather than in initView.
     */
    fun showAppInfo() {
        packageNameView.text = application.packageName
        versionTextView.text = application.packageManager.getPackageInfo(application.packageName, 0).versionName
        deviceView.text = DeviceInfoUtils.getDeviceInfo(this)
        buildView.text = BaiduIdentityManager.getInstance().getDeviceId()
        releaseDateView.text = readRawResource(ConfigFacade.getResourceId("raw", "release_date"))
        commitIdView.text = readRawResource(ConfigFacade.getResourceId("raw", "commitid"))
        commitMsgView.text = readRawResource(ConfigFacade.getResourceId("raw", "commitmsg"))
        envView.setOnClickListener(this)
        buildTextView.setOnClickListener(this)
        deviceTextView.setOnClickListener(this)
    }

    /**
     * 初始化 IM 环境选择 RadioButton
     */
    fun initImEnvRadio() {
        val rbOnline = findViewById<RadioButton>(R.id.im_env_online)
        val rbOffline = findViewById<RadioButton>(R.id.im_env_rd)

        // 读取当前环境值，默认为 0（线上）
        val currentEnv = ConfigStore.getInstance()
            .getInt("imsdk_env_switch", 0)

        // Only stored values 0 and 1 are mapped; any other value leaves both radio buttons as the
        // layout defines them.
        when (currentEnv) {
            0 -> {
                rbOnline.isChecked = true
                rbOffline.isChecked = false
            }
            1 -> {
                rbOnline.isChecked = false
                rbOffline.isChecked = true
            }
        }
    }

    /**
     * 登录/退出按钮：根据 SapiAccountManager 的登录状态，更新文案并绑定点击事件
     */
    fun initLoginState() {
        // One Lazy is shared with the click and login callbacks, so the account manager is fetched
        // at most once per initLoginState call; NONE skips synchronization on that first fetch.
        val sapiAccountManagerMap = lazy<BoxSapiAccountManager?>(LazyThreadSafetyMode.NONE) {
            SapiAccountManagerGetter.instance()
        }
        val sapiAccountManager = WHDebugActivity.resolveAccountManager(sapiAccountManagerDelegate = sapiAccountManagerMap)

        // A null manager counts as logged out, so the button then offers login.
        val isLoggedIn = sapiAccountManager?.isLogin(2) == true
        logoutButton.text = if (isLoggedIn) {
            String.format(
                getString(R.string.debug_login_info),
                WHDebugActivity.resolveAccountManager(sapiAccountManagerDelegate = sapiAccountManagerMap)?.getBoxAccount()?.getNickname()
            )
        } else {
            getString(R.string.debug_login_btn)
        }
        // The callback receives the same Lazy, so logout and login reuse the manager resolved
        // above.
        logoutButton?.setOnClickListener { view ->
            WHDebugActivity.onLogoutClick(this, sapiAccountManagerMap, view)
        }
    }

    /**
     * 初始化 WebKit 开关状态
     */
    fun initWebKitSwitch() {
        val useSysWebkit = QuickConfigStore.getInstance().getBoolean("use_sys_webkit", false)
        // The stored flag is inverted: checked means use_sys_webkit is false. The listener is
        // attached only after this assignment, so restoring state does not trigger the restart in
        // onWebKitSwitchChanged; swapping the two steps would cold-start the app each time the
        // page opens.
        webKitCheckBox.isChecked = !useSysWebkit
        webKitCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            WHDebugActivity.onWebKitSwitchChanged(this, buttonView, isChecked)
        }
    }

    /**
     * The default false writes the staging host and true writes an empty host; both branches then
     * restart the app.
     */
    fun setTestEnvironment(online: Boolean = false) {
        if (online) {
            ChatHostConfig.setHost("")
        } else {
            ChatHostConfig.setHost("http://staging.example")
        }
        restartAppDelayed()
    }

    fun initTtsCheckBoxes() {
        // Here the listener is attached before the stored value is applied, so when the stored
        // value differs from the layout default onCheckedChanged fires and writes that same value
        // back, leaving the store unchanged.
        findViewById<CheckBox>(R.id.audio_record_offline_switch).let {
            it.setOnCheckedChangeListener(this)
            it.isChecked = ConfigStore.getInstance().getBoolean("tts_record_offline_switch", false)
        }
        findViewById<CheckBox>(R.id.audio_synthesize_offline_switch).let {
            it.setOnCheckedChangeListener(this)
            it.isChecked = ConfigStore.getInstance().getBoolean("tts_synthesize_offline_switch", false)
        }
    }

    /**
     * Installs from a fixed path, titan/test/titan-patch.apk under the app's external files
     * directory, and shows that path in a toast first; the result code is handed to
     * onPatchInstallResult.
     */
    fun installTestPatch() {
        val patchManager = PatchManager.getInstance()
        val patchFile = File(AppContextHolder.getAppContext().getExternalFilesDir(null), "titan/test/titan-patch.apk")
        showErrorToast(this, "patchFile=$patchFile")
        patchManager.installPatch(Uri.fromFile(patchFile), null) { retValue, extMap ->
            WHDebugActivity.onPatchInstallResult(retValue, extMap)
        }
    }


    fun uninstallPatch() {
        showErrorToast(this, "uninstallTitan")
        // Once the head file is gone, showPatchDetail reports no patch even before
        // requestCleanPatchs removes the patch files.
        TitanPaths.getHeadFile().delete()
        PatchManager.getInstance().requestCleanPatchs()
    }

    fun showPatchDetail() {
        // The ObjectRef lets the positive button's lambda reach a dialog that exists only after
        // create(); the element is set before show(), so it is non-null whenever the button can be
        // pressed.
        val dialogRef = Ref.ObjectRef<BdAlertDialog>()
        var hasPatchInfo = false
        val detailInfo = StringBuilder()

        // 获取并解析Patch头文件
        val headFilePath = TitanPaths.getHeadFile()
        showErrorToast(this,  "patchDetail")
        // Details appear only if the head file exists, parses to a non-null LoaderHead, and the
        // patch directory named by its patchHash yields non-null meta info; failing any step gives
        // the not-installed message.
        if (headFilePath.exists()) {
            // 读取并解析Patch头文件
            val loaderHead = LoaderHead.createFromJson(Files.getFileStringContent(headFilePath))
            if (loaderHead != null) {
                // 获取补丁安装信息和文件
                val patchInstallInfo = PatchInstallInfo(TitanPaths.getPatchDir(loaderHead.patchHash))
                val patchMetaInfo = PatchMetaInfo.createFromPatch(patchInstallInfo.patchFile)

                if (patchMetaInfo != null) {
                    hasPatchInfo = true

                    // 添加补丁信息
                    detailInfo.append("PatchInfo:\n")
                    detailInfo.append(patchMetaInfo.toJsonString())
                    detailInfo.append("\n")

                    // 添加加载头信息
                    detailInfo.append("LoadHeadInfo:\n")
                    // The dialog text is the patch metadata JSON followed by the loader head JSON,
                    // each under its own label.
                    detailInfo.append(loaderHead.toJsonString())
                }
            }
        }

        // 创建并显示对话框
        val message = if (hasPatchInfo) detailInfo.toString() else "Patch未安装"
        dialogRef.element = BdAlertDialog.Builder(this)
            .setTitle("Titan Patch详情")
            .setMessage(message)
            .setPositiveButton(BdAlertDialog.ButtonItem("确定") { dialogRef.element?.dismiss() })
            .create()
        dialogRef.element.show()
    }


    /**
     * 读取res/raw/目录下的文本信息
     */
    fun readRawResource(rawRes: Int): String? {
        try {
            // Reads the whole stream with one read into a buffer sized by available() and decodes
            // it with the platform default charset. The return inside use/run returns from
            // readRawResource itself, after use closes the stream.
            application.resources.openRawResource(rawRes).use { it.run {
                val data = ByteArray(available())
                if (read(data) > 0) {
                    return String(data)
                }
            } }
        } catch (e: Exception) {

        }
        // Reached when opening or reading throws, since the exception is swallowed, or when read
        // returns 0 or -1, as for an empty file.
        return null
    }

    fun openTestUrl() {
        val title = AppContextHolder.getAppContext().getResources().getString(R.string.test_url_tip)
        // Uses the cached browse variant with the url field's text, a back button at top left and
        // a localized title.
        val browseUrl = ChatHostConfig.buildCachedBrowseUrl(
            url = urlInput?.text.toString(),
            topLeftBtnType = "back",
            title = title
        )
        SchemeRouter.invoke(this, browseUrl)
    }

    fun openMessageDetail() {
        // Combines a fixed character id and avatar address into a staging message-detail URL,
        // which MailboxLinks turns into the letter page link.
        val characterId = "10118"
        val headImgUrl = "https://static.example/portrait/avatar.jpg"
        SchemeRouter.invoke(this, MailboxLinks.buildLetterPageUrl("http://staging.example/app/message-detail?characterId=$characterId", headImgUrl))
    }

    fun openUserProfile() {
        // The params value is a fixed, already percent-encoded string appended verbatim.
        val scheme = "${SchemeConfig.getSchemeHead()}://userprofile/open?params=%7B%22uk%22%3A%2212345%22%7D"
        SchemeRouter.invoke(this, scheme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView has to come before initView because every view field resolves through
        // findViewById on first access.
        setContentView(R.layout.activity_debug)
        isDebugPage = true
        initView()
    }

    /**
     * After registering listeners it prefills three text fields with the current server host, the
     * chat base URL and a staging detail URL, so saving without edits keeps the current values;
     * the init calls then load stored state into the widgets.
     */
    fun initView() {
        patchButton.setOnClickListener(this)
        clearButton.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        uninstallButton.setOnClickListener(this)
        scriptButton.setOnClickListener(this)
        avatarButton.setOnClickListener(this)
        ttsButton.setOnClickListener(this)
        navButton.setOnClickListener(this)
        titleButton.setOnClickListener(this)
        sendButton.setOnClickListener(this)
        avatarImage.setOnClickListener(this)
        keywordInput.setText(ServerHostConfig.getServerHost())
        testUrlInput.setText(ChatHostConfig.getBaseUrl())
        pageButton.setOnClickListener(this)
        loginButton.setOnClickListener(this)
        urlEditText.setText("http://staging.example/app/theater-detail?theaterId=54")
        chatButton.setOnClickListener(this)
        nativeButton.setOnClickListener(this)
        crashJniButton.setOnClickListener(this)
        envButton.setOnClickListener(this)
        imButton.setOnClickListener(this)
        crashButton.setOnClickListener(this)

        showAppInfo()
        initLoginState()
        initWebKitSwitch()
        initImEnvRadio()
        initTtsCheckBoxes()
    }

    fun restartAppDelayed() {
        showErrorToast(this, "即将冷启")
        // The toast shows at once and the restart runs 100 ms later on the main looper, outside
        // the click callback that triggered it.
        Handler(Looper.getMainLooper()).postDelayed(
            { WHDebugActivity.restartApp(this) },
            100L
        )
    }

    /**
     * Any message posted here makes handleMessage sleep 5000 ms on the main thread, freezing the
     * UI for that time.
     */
    val handler: Handler =
        DelayedMessageHandler()

    override fun onClick(v: View) {
        when (v.id) {
            // Only fills the url field; opening it takes a separate click on jump_h5_button.
            R.id.jump_official_button -> {
                urlInput.setText("https://chat.example/")
            }

            R.id.jump_h5_button -> {
                openTestUrl()
            }

            R.id.create_page_button -> {
                openPageCreation(urlInput.text.toString())
            }

            R.id.save_button -> {
                saveTestUrl()
            }

            R.id.ol_env_button -> {
                setTestEnvironment(true)
            }

            // Calls with the default false, so this button switches to the staging host.
            R.id.env_btn -> {
                setTestEnvironment()
            }

            R.id.switch_script_chat_env_btn -> {
                switchToScriptChatEnv()
            }

            R.id.jump_chat_landing_button -> {
                openIxvaTra()
            }

            R.id.jump_character_detail_button -> {
                openCharacterDetail()
            }

            R.id.jump_user_profile_button -> {
                openUserProfile()
            }

            R.id.debug_back_btn -> {
                finish()
            }

            R.id.device_id_copy_button -> {
                copyDeviceId()
            }

            R.id.build_commitid -> {
                // readRawResource may return null, which is passed to copyText as is.
                clipboardManager.copyText(readRawResource(ConfigFacade.getResourceId("raw", "commitid")))
                showToastByIdAlways(this, R.string.copy_success)
            }

            R.id.build_commitmsg -> {
                clipboardManager.copyText(readRawResource(ConfigFacade.getResourceId("raw", "commitmsg")))
                showToastByIdAlways(this, R.string.copy_success)
            }

            R.id.set_address_button -> {
                // This and the reset and preset branches below each persist the choice through
                // ServerHostConfig and then restart the app.
                ServerHostConfig.setServerHost(keywordInput.text.toString())
                restartAppDelayed()
            }

            R.id.reset_address_button -> {
                ServerHostConfig.resetServerHost()
                restartAppDelayed()
            }

            R.id.use_first_dev_server_button -> {
                ServerHostConfig.useFirstDevServer()
                restartAppDelayed()
            }

            R.id.use_second_dev_server_button -> {
                ServerHostConfig.useSecondDevServer()
                restartAppDelayed()
            }

            R.id.use_local_server_button -> {
                ServerHostConfig.useLocalServer()
                restartAppDelayed()
            }

            R.id.use_third_dev_server_button -> {
                ServerHostConfig.useThirdDevServer()
                restartAppDelayed()
            }

            R.id.patch_install_button -> {
                installTestPatch()
            }

            R.id.titan_uninstall_button -> {
                uninstallPatch()
            }

            R.id.titan_detail_button -> {
                showPatchDetail()
            }

            R.id.manage_character_button -> {
                SchemeRouter.invoke(this, "wantalkwanhua://characterManager/open")
            }

            R.id.jump_message_detail_button -> {
                openMessageDetail()
            }

            R.id.wait_5_seconds_btn -> {
                // The message code 0 is not read by the handler; any empty message triggers the
                // same 5 s stall.
                handler.sendEmptyMessage(0)
            }

            R.id.crashJavaBtn -> {
                // Thrown from the click callback on the main thread and not caught here.
                throw RuntimeException("make java crash")
            }

            R.id.crashLocalBtn -> {
                // Works in two steps: the first click calls stringFromJNI, shows its result on the
                // button and sets isLoaded; only a later click calls crashFromJNI. A new activity
                // instance starts again at step one.
                if (debugJni.isLoaded) {
                    val crashMsg = debugJni.crashFromJNI()
                    findViewById<Button>(R.id.crashLocalBtn)?.let {
                        it.text = crashMsg
                    }
                } else {
                    findViewById<Button>(R.id.crashLocalBtn)?.let {
                        it.text = debugJni.stringFromJNI()
                    }
                    debugJni.isLoaded = true
                }
            }

            R.id.delete_all_message -> {
                IMBoxManager.deleteAllMsg(this)
            }

            R.id.audio_record_page -> {
                SchemeRouter.invoke(this, "wantalkwanhua://newttsugc/record")
            }
        }
    }

    /**
     * Non-RadioButton views are ignored, and only a button that ends up checked writes, storing 0
     * for online and 1 for rd, the same values initImEnvRadio reads back; no restart follows.
     */
    fun onIMEnvRadioButtonClick(view: View) {
        if (view !is RadioButton) return

        val checked = view.isChecked
        when (view.id) {
            R.id.im_env_online -> {
                if (checked) {
                    ConfigStore.getInstance()
                        .putInt("imsdk_env_switch", 0)
                    showErrorToast(this, "IM 线上环境：0")
                }
            }
            R.id.im_env_rd -> {
                if (checked) {
                    ConfigStore.getInstance()
                        .putInt("imsdk_env_switch", 1)
                    showErrorToast(this, "IM 线下环境：1")
                }
            }
        }
    }

    fun switchToScriptChatEnv()  {
        // Points the chat host at the fixed roleplay address and cold-starts the app.
        ChatHostConfig.setHost("http://roleplay.example")
        restartAppDelayed()
    }

    /**
     * Stores buttonView.isChecked, which equals isChecked, under the same keys that
     * initTtsCheckBoxes reads; a null buttonView is ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == null) return
        when (buttonView.id) {
            R.id.audio_record_offline_switch -> {
                ConfigStore.getInstance().putBoolean("tts_record_offline_switch", buttonView.isChecked)
            }

            R.id.audio_synthesize_offline_switch -> {
                ConfigStore.getInstance().putBoolean("tts_synthesize_offline_switch", buttonView.isChecked)
            }
        }
    }

    /**
     * Bound to the main looper at construction, and handleMessage ignores the message contents.
     */
    private class DelayedMessageHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // 在主线程阻塞 5 秒
            Thread.sleep(5000L)
        }
    }

    companion object {
        /**
         * Forces the Lazy: the first call runs the initializer and later calls return the cached
         * result, a cached null included.
         */
        fun resolveAccountManager(
            sapiAccountManagerDelegate: Lazy<BoxSapiAccountManager?>
        ): BoxSapiAccountManager? {
            return sapiAccountManagerDelegate.value
        }

        /** 登录/退出登录按钮点击逻辑 */
        fun onLogoutClick(
            activity: WHDebugActivity,
            sapiAccountManagerDelegate: Lazy<BoxSapiAccountManager?>,
            view: View?
        ) {
            val sapiAccountManager = WHDebugActivity.resolveAccountManager(sapiAccountManagerDelegate = sapiAccountManagerDelegate)
            // A non-null, logged-in manager is logged out with a LOGOUT/NATIVE source tagged
            // "debug" and the button reverts to the login label; otherwise a login flow starts and
            // its return code goes to onLoginStateChanged.
            if (sapiAccountManager != null && sapiAccountManager.isLogin(2)) {
                val logoutParams = LogoutParams.Builder()
                    .setLogoutSrc(
                        UserAccountActionItem(
                            UserAccountActionItem.UserAccountAction.LOGOUT,
                            UserAccountActionItem.UserAccountType.NATIVE,
                            "debug"
                        )
                    )
                    .build()
                // Resolving again returns the same cached instance that passed the check above.
                resolveAccountManager(sapiAccountManagerDelegate = sapiAccountManagerDelegate)?.logout(logoutParams)
                activity.logoutButton?.setText(activity.getString(R.string.debug_login_btn))
            } else {
                AccountServiceLocator.getInstance().login { retCode ->
                    onLoginStateChanged(activity, sapiAccountManagerDelegate, retCode)
                }
            }
        }

        /** 登录状态发生变化时更新按钮文案 */
        fun onLoginStateChanged(
            activity: WHDebugActivity,
            sapiAccountManagerDelegate: Lazy<BoxSapiAccountManager?>,
            retCode: Int
        ) {
            // Only retCode 0 relabels the button with the nickname; any other code leaves the text
            // as it was.
            if (retCode == 0) {
                activity.logoutButton?.let { btn ->
                    btn.setText(String.format(activity.getString(R.string.debug_login_info),
                        WHDebugActivity.resolveAccountManager(sapiAccountManagerDelegate = sapiAccountManagerDelegate)?.getBoxAccount()?.getNickname()))
                }
            }
        }

        /** WebKit 选择逻辑 */
        fun onWebKitSwitchChanged(activity: WHDebugActivity, buttonView: CompoundButton?, isChecked: Boolean) {
            // Stores the inverse of the checkbox, matching how initWebKitSwitch reads it, then
            // schedules the restart.
            QuickConfigStore.getInstance().edit().putBoolean("use_sys_webkit", !isChecked).apply()
            activity.restartAppDelayed()
        }

        /** Patch安装结果 */
        fun onPatchInstallResult(retValue: Int, extMap: Bundle?) {
            // Code 0 means installed, 1 already installed, and any other code is shown in the
            // failure toast. After success, only for load states -4 or -1, it rereads the head and
            // patch metadata and calls loadInTime when the load policy is 1.
            when (retValue) {
                0 -> {
                    showErrorToast(AppContextHolder.getAppContext(), "Patch安装成功")
                    val currentState = LoaderManager.getInstance().getLoadState()
                    if (currentState == -4 || currentState == -1) {
                        val headFile = TitanPaths.getHeadFile()
                        if (headFile.exists()) {
                            val loaderHead = LoaderHead.createFromJson(Files.getFileStringContent(headFile))
                            val patchInstallInfo = PatchInstallInfo(TitanPaths.getPatchDir(loaderHead.patchHash))
                            val patchMetaInfo = PatchMetaInfo.createFromPatch(patchInstallInfo.patchFile)
                            if (patchMetaInfo.loadPolicy == 1) {
                                LoaderManager.getInstance().loadInTime()
                            }
                        }
                    }
                }
                1 -> {
                    showErrorToast(AppContextHolder.getAppContext(), "Patch已经安装过")
                }
                else -> {
                    showErrorToast(AppContextHolder.getAppContext(), "Patch安装失败，状态码: $retValue")
                }
            }
        }

        /** 用于重启应用 */
        fun restartApp(activity: WHDebugActivity) {
            // The activity is only used to reach its application, which is what rebirth receives.
            RebirthActivity.rebirth(activity.application)
        }
    }
}
