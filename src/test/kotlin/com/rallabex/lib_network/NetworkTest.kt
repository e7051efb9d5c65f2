/*
 * Runs the network layer's repositories against a MockWebServer bound to the host and port in the
 * qrcode.base_url property, checking both the requests they send and the Result values their flows
 * emit. Before each test, setUp stores a device id, a token and a saved user, and the request
 * checks expect those values to show up in headers, query strings and bodies. The test also
 * registers itself on EventBus, so any event tags posted during a call land in tags. Each flow is
 * collected in full with all(), so a test sees every emitted value in order, and an empty list
 * when nothing is emitted.
 */
package com.rallabex.lib_network

import android.provider.Settings
import com.rallabex.lib_base.BaseApplication
import com.rallabex.lib_base.bean.EventBusBean
import com.rallabex.lib_base.utils.MmkvHelper
import com.rallabex.lib_network.api.DownLoadManager
import com.rallabex.lib_network.api.UploadService
import com.rallabex.lib_network.data.app.UrlBean
import com.rallabex.lib_network.di.NetworkServiceModule
import com.rallabex.lib_network.file.FileDownloadViewModel
import com.rallabex.lib_network.remote.Result
import com.rallabex.lib_network.repository.AppRepository
import com.rallabex.lib_network.repository.UploadRepository
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    // The base URL is read once per class loader, and another test class may build ServiceCreator
    // first, so the surefire run sets qrcode.base_url (pom.xml) and the server listens there.
    private val baseUrl = System.getProperty("qrcode.base_url")!!.toHttpUrl()
    /**
     * A new server for each test instance. It is started on the fixed address in setUp because the
     * clients' base URL cannot follow a random port.
     */
    private val server = MockWebServer()
    private val repository = AppRepository(NetworkServiceModule().createAppService())
    /**
     * The tag of every EventBusBean received while this instance is registered, in arrival order.
     */
    private val tags = mutableListOf<String>()

    @Subscribe
    fun onEvent(event: EventBusBean<*>) {
        tags += event.tag
    }

    @Before
    fun setUp() {
        // Binds to exactly baseUrl's host and port, so the repositories' requests reach this
        // server. Starting fails if the port is already taken.
        server.start(InetAddress.getByName(baseUrl.host), baseUrl.port)
        val context = BaseApplication.instance!!
        // The ANDROID_ID the requests are expected to send as equipmentCode.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "dev-42")
        MmkvHelper.getInstance().mmkv.putString("token", "tok")
        // The saved user whose userName and companyName are expected to be copied into requests,
        // as in getUserListSendsQuery and uploadSendsMultipart.
        MmkvHelper.getInstance().mmkv.putString("userInfo", """{"userName":"boss","companyName":"Acme"}""")
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Unregistering keeps a finished test's instance from collecting events posted during
        // later tests.
        EventBus.getDefault().unregister(this)
        server.shutdown()
    }

    /**
     * Wraps raw JSON in the success envelope. For example, ok("\"done\"") gives
     * {"result":"done","success":true,"error":null}.
     */
    private fun ok(result: String) =
        MockResponse().setBody("""{"result":$result,"success":true,"error":null}""")

    /**
     * runBlocking waits until the flow completes, so the list holds every value it emitted.
     */
    private fun <T> Flow<T>.all() = runBlocking { toList() }

    @Test
    fun loginPostsJsonWithTokenAndUserFields() {
        server.enqueue(ok("""{"userName":"ann","companyName":"Acme","id":"7"}"""))

        // The call passes "Other" as the company, but the body is expected to carry "Acme" from
        // the saved user. The fourth argument is not among the fields checked.
        val results = repository.login("ann", "pw", "Other", "ignored").all()

        val request = server.takeRequest()
        assertEquals("/api/services/app/User/Login", request.path)
        assertEquals("Bearer tok", request.getHeader("Authorization"))
        val body = JSONObject(request.body.readUtf8())
        assertEquals("ann", body.getString("userName"))
        assertEquals("pw", body.getString("password"))
        assertEquals("Acme", body.getString("companyName"))
        assertEquals("dev-42", body.getString("equipmentCode"))
        // single() fails unless the flow emitted exactly one value.
        val user = (results.single() as Result.Success).value
        assertEquals("7", user.id)
    }

    @Test
    fun getUserListSendsQuery() {
        server.enqueue(ok("""{"totalCount":1,"items":[{"userName":"ann"}]}"""))

        // Called with no arguments. Page 1, size 100 and the user and device fields are all
        // expected to be added to the query.
        val list = (repository.getUserList().all().single() as Result.Success).value

        val request = server.takeRequest()
        assertEquals("GET", request.method)
        val url = request.requestUrl!!
        assertEquals("/api/services/app/User/GetUserList", url.encodedPath)
        assertEquals("1", url.queryParameter("current"))
        assertEquals("100", url.queryParameter("pagesize"))
        assertEquals("boss", url.queryParameter("userName"))
        assertEquals("Acme", url.queryParameter("companyName"))
        assertEquals("dev-42", url.queryParameter("equipmentCode"))
        assertEquals("ann", list.items.single().userName)
    }

    @Test
    fun deleteUserSendsDelete() {
        server.enqueue(ok("\"done\""))

        val results = repository.deleteUser("7", "secret").all()

        val request = server.takeRequest()
        assertEquals("DELETE", request.method)
        assertEquals("7", request.requestUrl!!.queryParameter("userId"))
        assertEquals("secret", request.getHeader("adminPassword"))
        // The admin password must travel only in a header and never in the URL.
        assertFalse(request.requestUrl!!.queryParameterNames.contains("adminPassword"))
        assertEquals("dev-42", request.requestUrl!!.queryParameter("equipmentCode"))
        assertEquals(Result.Success("done"), results.single())
    }

    @Test
    fun postOfAJsonArrayOfIdsGoesOutAsIs() {
        server.enqueue(ok("\"done\""))
        // A bare client with only NetworkInterceptor added, checking that a JSON array body passes
        // through the interceptor byte for byte.
        val client = OkHttpClient.Builder().addInterceptor(NetworkInterceptor()).build()
        val post = Request.Builder().url(server.url("/api/ids")).post("[1,2]".toRequestBody("application/json".toMediaType())).build()

        client.newCall(post).execute().close()

        assertEquals("[1,2]", server.takeRequest().body.readUtf8())
    }

    @Test
    fun uploadSendsMultipart() {
        server.enqueue(ok("""{"url":"files/a.png","id":"9"}"""))
        val file = File(BaseApplication.instance!!.cacheDir, "a.png").apply { writeText("PNGDATA") }
        val upload = UploadRepository(UploadServiceCreator.create(UploadService::class.java))

        val results = upload.upload("Co", "blue", file, "p1", 2).all()

        val request = server.takeRequest()
        assertEquals("/api/services/app/UploadFileService/UploadFiles", request.path)
        // The multipart boundary is taken from the Content-Type header so the body can be split
        // into its parts.
        val boundary = request.getHeader("Content-Type")!!.toMediaType().parameter("boundary")!!
        // Reads parts until nextPart returns null. Quotes are removed and only the text after
        // name= is kept, so the file part's key comes out as "File; filename=a.png".
        val parts = MultipartReader(request.body, boundary).use { reader ->
            generateSequence { reader.nextPart() }
                .map { it.headers["Content-Disposition"]!!.replace("\"", "").substringAfter("name=") to it.body.readUtf8() }.toList()
        }
        // The saved user's fields and the device id come first, then the call's arguments.
        // companyName appears twice: once as "Acme" from the saved user and once as "Co" from the
        // argument. The type 2 is sent as the text "2".
        assertEquals(listOf("userName" to "boss", "equipmentCode" to "dev-42", "companyName" to "Acme",
            "companyName" to "Co", "StyleName" to "blue", "PartsId" to "p1", "type" to "2",
            "File; filename=a.png" to "PNGDATA"), parts)
        assertEquals(Result.Success(UrlBean("files/a.png", "9")), results.single())
    }

    @Test
    fun httpErrorBodiesBecomeFailuresWithTheirEvents() {
        // Each of the three 401 messages is expected to give Failure("0", "") and post its own
        // event, in the order listed.
        val messages = listOf(
            "Current user did not login to the application!",
            "登录异常,请重新登录",
            "用户已停用"
        )
        for (message in messages) {
            server.enqueue(MockResponse().setResponseCode(401)
                .setBody("""{"success":false,"error":{"code":0,"message":"$message"}}"""))
        }
        server.enqueue(MockResponse().setResponseCode(500)
            .setBody("""{"success":false,"error":{"code":3,"message":"bad","details":"name taken"}}"""))
        server.enqueue(MockResponse().setResponseCode(404).setBody("not json"))

        // Five separate calls, each using up one queued response in the order it was enqueued.
        val results = List(5) { repository.getSysConfig().all().single() }

        assertEquals(List(3) { Result.Failure("0", "") }, results.take(3))
        assertEquals(listOf("token_fail", "login_exception", "Deactivate"), tags)
        // When an error carries details, the failure's message is taken from details, not from
        // message.
        assertEquals(Result.Failure("3", "name taken"), results[3])
        // A body that is not JSON gives the HTTP status as the code and a fixed message.
        assertEquals(Result.Failure("404", "http 请求异常"), results[4])
    }

    @Test
    fun droppedConnectionGives12012() {
        // The connection drops before any response arrives.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))

        val result = repository.getSysConfig().all().single()

        assertEquals("12012", (result as Result.Failure).code)
    }

    @Test
    fun successFalseGivesNoResult() {
        server.enqueue(MockResponse().setBody("""{"result":null,"success":false}"""))

        // success false with no error emits nothing at all, not a Failure.
        assertEquals(emptyList<Result<Any>>(), repository.getSysConfig().all())
    }

    /**
     * Downloads the server path /name into a cache file and returns the file together with every
     * status the flow emitted.
     */
    private fun download(name: String): Pair<File, List<DownLoadManager.DownloadStatus>> {
        val file = File(BaseApplication.instance!!.cacheDir, name)
        return file to FileDownloadViewModel(repository).download(server.url("/$name").toString(), file.path).all()
    }

    @Test
    fun downloadReportsProgressThenDone() {
        // 64 KiB of bytes counting 0 to 255 and repeating, so the content check below would also
        // catch bytes written out of order.
        val bytes = ByteArray(64 * 1024) { it.toByte() }
        // Sent in 8 KiB pieces 20 ms apart, so the body arrives in eight steps and the download
        // has time to report progress more than once.
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)).throttleBody(8 * 1024, 20, TimeUnit.MILLISECONDS))

        val (file, statuses) = download("default.gif")

        val progress = statuses.filterIsInstance<DownLoadManager.DownloadStatus.Progress>().map { it.value }
        assertTrue(progress.isNotEmpty())
        // Progress values must never go down.
        assertEquals(progress.sorted(), progress)
        assertEquals(file, (statuses.last() as DownLoadManager.DownloadStatus.Done).file)
        assertTrue(bytes.contentEquals(file.readBytes()))
    }

    @Test
    fun downloadErrorDeletesThePartFile() {
        // The connection is cut partway through the body, so the download fails after part of the
        // file may already be written.
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(64 * 1024)))
            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY))

        val (file, statuses) = download("broken.gif")

        assertEquals(DownLoadManager.DownloadStatus.Error, statuses.last())
        // The partly written file must be removed when the download ends with Error.
        assertFalse(file.exists())
    }
}
