package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ParkingServerTest {
    private ParkingServer server;
    private int status;

    @Before
    public void start() throws Exception {
        server = ParkingServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + (token == null ? "" : token));
        c.setRequestProperty("X-PARKINGLOTAPP-DEVICE-ID", "test-device");
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Phone + SMS login; returns the token object of register/validate. */
    private JsonObject login(String mobile) throws Exception {
        call("POST", "register", null, "{\"mobile\":\"" + mobile + "\",\"email\":\"\"}");
        assertEquals(200, status);
        String code = server.smsCodeFor(mobile);
        assertTrue(code.matches("\\d{6}"));
        JsonObject auth = call("POST", "register/validate", null, "{\"code\":\"" + code + "\",\"mobile\":\"" + mobile + "\"}");
        assertEquals(200, status);
        return auth.getAsJsonObject("data").getAsJsonObject("token");
    }

    @Test
    public void loginBySmsCodeThenMe() throws Exception {
        assertTrue(server.baseUrl().endsWith("/v2/"));
        JsonObject token = login("0911000111");
        JsonObject me = call("GET", "me", token.get("access_token").getAsString(), null);
        assertEquals(200, status);
        assertEquals("0911000111", me.getAsJsonObject("data").get("mobile").getAsString());

        call("GET", "me", "no-such-token", null);
        assertEquals(401, status);
        JsonObject bootstrap = call("GET", "bootstrap", "", null);
        assertEquals(200, status);
        assertNotNull(bootstrap.getAsJsonObject("data").get("now").getAsString());
    }

    @Test
    public void unknownTokenIsInvalidAndExpiredTokenIsRefreshed() throws Exception {
        assertEquals("The access token is invalid", call("GET", "me", "nope", null).get("error").getAsString());

        server.setTokenTtl(0);
        JsonObject token = login("0911000222");
        server.setTokenTtl(7200);
        assertEquals("The access token expired", call("GET", "me", token.get("access_token").getAsString(), null).get("error").getAsString());
        assertEquals(401, status);

        String refresh = "{\"refresh_token\":\"" + token.get("refresh_token").getAsString() + "\",\"grant_type\":\"refresh_token\"}";
        JsonObject renewed = call("POST", "auth/refresh", null, refresh);
        assertEquals(200, status);
        assertNotEquals(token.get("refresh_token").getAsString(), renewed.get("refresh_token").getAsString());
        call("GET", "me", renewed.get("access_token").getAsString(), null);
        assertEquals(200, status);
        call("POST", "auth/refresh", null, refresh);
        assertEquals(401, status);
    }

    @Test
    public void businessErrorBodyAndFirstPage() throws Exception {
        String access = login("0911000333").get("access_token").getAsString();
        call("POST", "license_plates", access, "{\"plate_number\":\"ABC-1234\",\"vehicle_type\":\"C\"}");
        JsonObject error = call("POST", "license_plates", access, "{\"plate_number\":\"ABC-1234\",\"vehicle_type\":\"C\"}");
        assertEquals(422, status);
        JsonObject e = error.getAsJsonObject("error");
        assertEquals("PLATE-EXIST", e.get("code").getAsString());
        assertTrue(e.has("title") && !e.get("details").getAsString().isEmpty());

        JsonObject page = call("GET", "coupons?page=0", null, null);
        assertEquals(200, status);
        assertEquals(1, page.getAsJsonObject("pagination").get("current_page").getAsInt());
        assertTrue(page.getAsJsonArray("data").size() > 0);
    }
}
