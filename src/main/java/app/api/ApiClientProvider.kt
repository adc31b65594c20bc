/*
 * Builds two Retrofit clients for ParkingApi that share one Gson date format, one base URL and the
 * same OkHttp setup, and differ only in timeout: 15 s for the normal client and 60 s for the
 * long-wait one. Every request passes through an interceptor that adds device, version, location,
 * language and bearer-token data read from PreferenceRepository. When a 401 body says the access
 * token expired, the authenticator refreshes the token through a separate plain client and retries
 * the request. A shared lock on Global lets one thread refresh while the others reuse its result.
 * TLS trust comes from the X.509 certificates bundled in an asset folder and read by
 * loadCertificates.
 */
package app.api

import android.content.Context
import com.elrifen.model.AccessToken
import com.elrifen.network.error.TokenInValidException
import com.elrifen.network.param.RefreshTokenRequest
import com.elrifen.network.response.SimpleErrorResponse
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.DeviceUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import timber.log.Timber

/**
 * localData is read on every request and written by the token refresh, so both sides share this
 * one repository instance.
 */
class ApiClientProvider(context: Context,
                        private val localData: PreferenceRepository = PreferenceRepository()) {

    /**
     * Both clients are built once in init; getApi and getLongWaitApi create a fresh service proxy
     * from them on each call.
     */
    private val apiRetrofit: Retrofit
    private val longWaitRetrofit: Retrofit
    /**
     * With NONE, the logging interceptors below, including the one in the refresh client, emit
     * nothing.
     */
    private val logLevel = HttpLoggingInterceptor.Level.NONE

    init {
        // The Z pattern expects a numeric offset such as +0800 after the seconds.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
        // The system property overrides the default base URL; Retrofit requires it to end with a
        // slash.
        val baseUrl = System.getProperty("parkinglot.api.baseUrl", "https://api.service.example/v2/")

        // Retrofit tries converter factories in registration order, so Gson is asked before
        // LenientConverter for every type.
        apiRetrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(LenientConverter())
                .baseUrl(baseUrl)
                .client(createClient(context))
                .build()

        // 60 * 1000 gives a 60000 ms connect, read and write timeout, against the 15000 ms default
        // of createClient.
        longWaitRetrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(LenientConverter())
                .baseUrl(baseUrl)
                .client(createClient(context, 60 * 1000.toLong()))
                .build()
    }

    /**
     * Each call builds an independent OkHttpClient, so the two Retrofits keep separate connection
     * pools.
     */
    private fun createClient(context: Context, timeout: Long = 15 * 1000.toLong()): OkHttpClient {
        val httpBuilder = OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .authenticator(object : Authenticator {
                    // OkHttp calls this on a 401 response and retries with whatever request is
                    // returned; a body without the expired-token error raises
                    // TokenInValidException instead.
                    override fun authenticate(route: Route?, response: okhttp3.Response): Request? {
                        // runCatching turns an unreadable or non-JSON body into null, which then
                        // fails the check below.
                        val json = runCatching { Gson().fromJson(response.body?.string(), SimpleErrorResponse::class.java) }.getOrNull()
                        if ("The access token expired" != json?.error)
                            throw TokenInValidException()
                        Timber.tag("Network").e("ACCESS_TOKEN_EXPIRED")

                        // Only the first caller refreshes the token; later callers wait on the lock
                        // and reuse the new token if it is still valid.
                        if (Global.getInstance().lock.tryLock()) {
                            Timber.tag("Network").e("first refresh token api request")
                            Timber.tag("Network").e("first lock")
                            // Zeroing expireTime makes waiting threads fail their freshness check
                            // unless this refresh stores a new value, so a failed refresh makes
                            // them refresh too.
                            localData.expireTime = 0
                        } else {
                            Timber.tag("Network").e("in order refresh token api request")
                            // Blocks until the refreshing thread unlocks, then holds the lock here
                            // as well.
                            Global.getInstance().lock.lock()
                            Timber.tag("Network").e("lock")
                            // expireTime is in epoch seconds, so a thread arriving at second 5000
                            // reuses a token whose expireTime is 8200.
                            if ((System.currentTimeMillis() / 1000).toInt() < localData.expireTime) {
                                // This return bypasses the try/finally below, so the lock must be
                                // released here.
                                Global.getInstance().lock.unlock()
                                return response.request.newBuilder()
                                        .header("Authorization", getBearerToken())
                                        .build()
                            }
                        }
                        try {
                            Timber.tag("Network").e("token expired")
                            // This client has neither the authenticator nor the header
                            // interceptor, so a 401 from the refresh call cannot re-enter this
                            // method.
                            val builder = OkHttpClient.Builder()
                            builder.addInterceptor(HttpLoggingInterceptor().setLevel(logLevel))
                            val tempRetrofit = Retrofit.Builder()
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .baseUrl(System.getProperty("parkinglot.api.baseUrl", "https://api.service.example/v2/"))
                                    .client(builder.build())
                                    .build()

                            val parkingApi = tempRetrofit.create(ParkingApi::class.java)
                            // blockingSingle blocks this OkHttp thread and returns the empty
                            // AccessToken if nothing is emitted; an error is thrown after finally
                            // unlocks.
                            val accessToken = parkingApi.refreshAuth(DeviceUtil.serialNumber, RefreshTokenRequest(localData.refreshToken)).blockingSingle(AccessToken())

                            // A null refreshToken, as in the empty default, leaves the stored
                            // tokens unchanged, yet the request below is still retried.
                            if (accessToken.refreshToken != null) {
                                localData.refreshToken = accessToken.refreshToken
                                localData.accessToken = accessToken.accessToken
                                // For example, createdAt 1000 plus expiresIn 7200 stores 8200.
                                localData.expireTime = accessToken.expiresIn + accessToken.createdAt
                            }

                            return response.request.newBuilder()
                                    .header("Authorization", getBearerToken())
                                    .build()
                        } finally {
                            // Runs on both paths into the try, releasing the lock taken by tryLock
                            // or lock().
                            Global.getInstance().lock.unlock()
                            Timber.tag("Network").e("unlock")
                        }
                    }
                })
                .addInterceptor(HttpLoggingInterceptor().setLevel(logLevel))
                .addInterceptor { chain ->
                    val prettyDeviceName = "${DeviceUtil.deviceManufacturer} ${DeviceUtil.deviceName}"
                    val userAgent = "SampleClient/7.15.18 (Android; ${DeviceUtil.OSVersion}; $prettyDeviceName)"
                    // Sent as "lat, lng" from the stored preferences.
                    val deviceLatLong = "${localData.deviceLat}, ${localData.deviceLng}"

                    var request = chain.request()
                    // addQueryParameter appends, so a URL that already has one of these names ends
                    // up carrying it twice.
                    val url = request.url
                            .newBuilder()
                            .addQueryParameter("os", "android")
                            .addQueryParameter("os_version", DeviceUtil.OSVersion)
                            .addQueryParameter("version", "7.15.18")
                            .addQueryParameter("version_code", "2001061727")
                            .build()

                    // header() replaces any value the caller set; the method and body are copied
                    // unchanged.
                    request = request.newBuilder()
                            .header("User-Agent", userAgent)
                            .header("X-PARKINGLOTAPP-DEVICE-ID", DeviceUtil.serialNumber)
                            .header("X-PARKINGLOTAPP-DEVICE-LOCATION", deviceLatLong)
                            .header("Authorization", getBearerToken())
                            .header("Accept-Language", getAcceptLanguage())
                            .url(url)
                            .method(request.method, request.body).build()
                    return@addInterceptor chain.proceed(request)
                }

        // Only when the bundled certificates yield a socket factory is this trust manager
        // installed with it; otherwise OkHttp keeps its default TLS setup.
        loadSslSocketFactory(context)?.let {
            httpBuilder.sslSocketFactory(it, object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {

                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()
                }

                // Verifies each server certificate against the bundled certificate with the same serial number.
                override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
                    // checkValidity runs outside the try, so an expired or not-yet-valid
                    // certificate throws its own exception unwrapped.
                    chain.forEach {
                        it.checkValidity()
                        try {
                            // The certificates are reloaded from assets for each certificate in
                            // the chain; a null result throws here and is wrapped below.
                            for (ser in loadCertificates(context)!!) {
                                ser as X509Certificate
                                // Only a bundled certificate with the same serial number verifies
                                // the signature, and the first match ends the search.
                                if (it.serialNumber == ser.serialNumber) {
                                    it.verify(ser.publicKey)
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any failure, including a bad signature from verify, surfaces as
                            // CertificateException.
                            throw CertificateException(e)
                        }
                    }
                }
            })
        }

        return httpBuilder.build()
    }

    private fun getBearerToken(): String {
        // For example, an accessToken of abc gives "Bearer abc".
        return String.format("Bearer %s", localData.accessToken)
    }

    private fun getAcceptLanguage(): String {
        // For example, language en and country US give en-US.
        val locale = DeviceUtil.localeDefault
        return String.format("%s-%s", locale.language, locale.country)
    }

    /**
     * Any failure, including a certificate list that could not be loaded, is logged and yields
     * null.
     */
    private fun loadSslSocketFactory(context: Context): SSLSocketFactory? {
        try {
            val certificates = loadCertificates(context)
            val keyStoreType = KeyStore.getDefaultType()
            val keyStore = KeyStore.getInstance(keyStoreType)
            // load(null, null) initializes an empty in-memory keystore.
            keyStore.load(null, null)

            certificates!!.forEachIndexed { index, certificate ->
                println("ca=" + (certificate as X509Certificate).subjectDN)
                // Aliases follow the order of the asset listing: ca0, ca1, and so on.
                keyStore.setCertificateEntry("ca$index", certificate)
            }

            val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
            // The bundled certificates become the only trust anchors of this factory.
            tmf.init(keyStore)

            // Creating an SSLContext object using the TrustManagerFactory
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, tmf.trustManagers, null)

            return sslContext.socketFactory
        } catch (exception: Exception) {
            Timber.e("Failed to establish SSL connection to server: %s", exception.toString())
        }
        return null
    }

    /**
     * Returns an empty list for an empty folder and null as soon as any file fails to parse.
     */
    fun loadCertificates(context: Context): List<Certificate>? {
        var fileNames: Array<String>? = arrayOf()
        try {
            // If listing throws, fileNames keeps its initial empty array.
            fileNames = context.assets.list("STAR_getalfred_com")
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val certs = ArrayList<Certificate>()

        fileNames!!.forEach {
            try {
                val cf = CertificateFactory.getInstance("X.509")
                val caInput: InputStream = BufferedInputStream(context.assets.open("STAR_getalfred_com/$it"))
                val ca = cf.generateCertificate(caInput)
                caInput.close()
                certs.add(ca as X509Certificate)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        return certs
    }

    /**
     * Each call creates a new ParkingApi proxy from the shared client.
     */
    fun getApi() = apiRetrofit.create(ParkingApi::class.java)
    fun getLongWaitApi() = longWaitRetrofit.create(ParkingApi::class.java)
}
