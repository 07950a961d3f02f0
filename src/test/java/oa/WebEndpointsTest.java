package oa;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.cookie;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.common.util.RedisHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.sql.DataSource;

import oa.web.controller.common.DownloadFromLinkController;
import oa.web.responsibility.RequestChainFilter;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate5.support.OpenSessionInViewFilter;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The web endpoints, through the app's filters and its Spring MVC configuration.
 */
public class WebEndpointsTest extends SpringTestBase {

    @Resource
    private WebApplicationContext wac;
    @Resource
    private DataSource dataSource;

    private MockMvc mvc;
    private JdbcTemplate jdbc;

    @Before
    public void setUp() {
        OpenSessionInViewFilter openSession = new OpenSessionInViewFilter();
        // The filter is not started by a servlet container here, so it gets the servlet context by
        // hand; it finds the Hibernate SessionFactory through the web application context held in
        // that servlet context.
        openSession.setServletContext(wac.getServletContext());
        // Filters run in the order given, so the Hibernate session is already open when
        // RequestChainFilter and the controllers run.
        mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(openSession, new RequestChainFilter()).build();
        jdbc = new JdbcTemplate(dataSource);
    }

    /**
     * Fails the test on any status other than 200, so every call through this helper also asserts
     * success before the body is compared.
     */
    private String text(org.springframework.test.web.servlet.RequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    @Test
    public void clientIp() throws Exception {
        // The servlet path is set explicitly because MockMvc leaves it empty. The first
        // X-Forwarded-For entry is expected as the accurate IP, while the other value is the
        // request's remote address, which MockMvc sets to 127.0.0.1.
        mvc.perform(get("/ip/view/json").servletPath("/ip/view/json").header("X-Forwarded-For", "10.1.2.3, 10.0.0.1"))
                .andExpect(jsonPath("$.result").value(true))
                .andExpect(jsonPath("$.value['ip(更准确)']").value("10.1.2.3"))
                .andExpect(jsonPath("$.value['ip2(不准确)']").value("127.0.0.1"));
    }

    @Test
    public void illegalPathsAreRefused() throws Exception {
        // A path segment of "null" or "undefined" is expected to be refused with error code 1001,
        // and the message names the refused path.
        mvc.perform(get("/ip/null/view/json").servletPath("/ip/null/view/json")).andExpect(jsonPath("$.errorCode").value("1001"))
                .andExpect(jsonPath("$.errorMessage", containsString("/ip/null/view/json")));
        mvc.perform(get("/redis/undefined").servletPath("/redis/undefined")).andExpect(jsonPath("$.errorCode").value("1001"));
    }

    @Test
    public void cookies() throws Exception {
        // The incoming cookie is echoed back, and a session id is always reported.
        mvc.perform(get("/cookieMg/getCookie").cookie(new Cookie("conventionk", "abc")))
                .andExpect(jsonPath("$.value.conventionk").value("abc"))
                .andExpect(jsonPath("$.value.sessionId").isNotEmpty());
        // With no conventionk cookie on the request, the endpoint is expected to issue one.
        mvc.perform(get("/cookieMg/getCookie")).andExpect(cookie().exists("conventionk"));

        mvc.perform(get("/cookieMg/setCookie").param("conventionk", "k42"))
                .andExpect(cookie().value("conventionk", "k42"))
                .andExpect(jsonPath("$.value.conventionk").value("k42"));
        // Passing a domain switches the response from setting the cookie directly to a forward to
        // the setCookie JSP, with the domain put in the model.
        mvc.perform(get("/cookieMg/setCookie").param("conventionk", "k42").param("domain", "http://b.example/cookieMg/setCookie"))
                .andExpect(forwardedUrl("/WEB-INF/jsp/util/setCookie.jsp"))
                .andExpect(model().attribute("domain", "http://b.example/cookieMg/setCookie"));
    }

    @Test
    public void downloadPictureFromLink() throws Exception {
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // Counts hits on the local server, so the test can prove that a refused link never caused
        // a request.
        AtomicInteger fetched = new AtomicInteger();
        // Port 0 lets the OS pick a free port, which is read back when the link is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.jpg", exchange -> {
            fetched.incrementAndGet();
            exchange.sendResponseHeaders(200, picture.length);
            exchange.getResponseBody().write(picture);
            exchange.close();
        });
        server.start();
        try {
            String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.jpg";
            // Links into this machine's network are refused unless the setting names their host.
            assertEquals("下载外链失败", text(get("/download/link/pic").param("link", link)));
            // Zero hits shows the host check refuses the link before any download starts.
            assertEquals(0, fetched.get());
            // Changes the live controller bean's setting to allow this host; the finally block
            // sets it back so later tests see the default again.
            ReflectionTestUtils.setField(wac.getBean(DownloadFromLinkController.class), "allowedHosts", "127.0.0.1");
            String label = text(get("/download/link/pic").param("link", link));
            // Pulls the saved relative path out of the returned markup; for example
            // "<a>upload/x.jpg</a>" gives "upload/x.jpg".
            String path = label.replaceAll(".*>(upload/[^<]+)<.*", "$1");
            // The saved path is relative to the webapp root, so it is resolved against the servlet
            // context's real path.
            File saved = new File(wac.getServletContext().getRealPath("/"), path);
            assertTrue(label, saved.isFile());
            assertTrue(java.util.Arrays.equals(picture, Files.readAllBytes(saved.toPath())));
            saved.delete();

            // The local server only answers /a.jpg, so this link gets a 404, which must give the
            // same failure text.
            assertEquals("下载外链失败", text(get("/download/link/pic").param("link", link.replace("a.jpg", "missing.jpg"))));
        } finally {
            ReflectionTestUtils.setField(wac.getBean(DownloadFromLinkController.class), "allowedHosts", "");
            server.stop(0);
        }
    }

    @Test
    public void favicon() throws Exception {
        byte[] icon = Files.readAllBytes(new File("src/main/webapp/WEB-INF/static/img/ico/bitbug_favicon.ico").toPath());
        byte[] served = mvc.perform(get("/favicon.ico")).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        assertTrue(java.util.Arrays.equals(icon, served));
    }

    @Test
    public void redisCache() throws Exception {
        // A random key keeps runs apart in the shared Redis.
        String id = "test-" + UUID.randomUUID();
        assertEquals("v1", text(get("/redis/setCache").param("key", id).param("value", "v1")));
        assertEquals("v1", text(get("/redis/viewlogByKey").param("key", id)));
        String hash = id + "-hash";
        // Passing an id stores the value as field k of a hash named by the id, instead of as a
        // plain key.
        assertEquals("v2", text(get("/redis/setCache").param("id", hash).param("key", "k").param("value", "v2")));
        assertEquals("v2", text(get("/redis/viewlogById").param("id", hash).param("key", "k")));
        // Without a key, the whole hash comes back as JSON.
        assertEquals("{\"k\":\"v2\"}", text(get("/redis/viewlogById").param("id", hash)));

        text(get("/redis/clearCache").param("id", hash).param("key", "k"));
        assertNull(RedisHelper.getInstance().getKeyCache(hash, "k"));
        text(get("/redis/clearCache").param("key", id));
        assertNull(RedisHelper.getInstance().getCache(id));
        // Saved straight through RedisHelper, so the next call shows that clearTestSearchCache
        // deletes a key it did not create and echoes the keyword.
        RedisHelper.getInstance().saveCache(id, "x");
        assertEquals(id, text(get("/redis/clearTestSearchCache").param("keyword", id)));
        assertNull(RedisHelper.getInstance().getCache(id));

        assertEquals("v3", text(get("/redis/setExpxCache").param("key", id).param("value", "v3")));
        try (redis.clients.jedis.Jedis jedis = new redis.clients.jedis.Jedis("127.0.0.1", 6379)) {
            // TTL is in seconds, so more than 86000 means the key got an expiry of about a day.
            // The key is then deleted because nothing else clears it.
            assertTrue(jedis.ttl(id) > 86000);
            jedis.del(id);
        }
    }

    @Test
    public void viewlogByIdWithoutIdIsAnError() throws Exception {
        mvc.perform(get("/redis/viewlogById").param("id", "")).andExpect(jsonPath("$.errorMessage").value("id is null"));
        // A missing id parameter is rejected with 400 before the handler runs, while an empty one
        // reaches it and gives an error message.
        mvc.perform(get("/redis/viewlogById")).andExpect(status().isBadRequest());
    }

    @Test
    public void mysqlGrant() throws Exception {
        mvc.perform(get("/privileges/grant")).andExpect(forwardedUrl("/WEB-INF/jsp/privilege/grant.jsp"));
        // Creating the user and revoking everything first means any SELECT grant seen afterwards
        // can only come from the endpoint.
        jdbc.execute("CREATE USER IF NOT EXISTS 'oa_grant_test'@'localhost'");
        jdbc.execute("REVOKE ALL PRIVILEGES, GRANT OPTION FROM 'oa_grant_test'@'localhost'");
        // The statement keeps its leading "--" and is still expected to be applied and echoed
        // back.
        String sql = "--GRANT SELECT ON oa.* TO 'oa_grant_test'@'localhost'";
        assertEquals(sql, text(post("/privileges").param("sql2", sql)));
        assertTrue(jdbc.queryForList("SHOW GRANTS FOR 'oa_grant_test'@'localhost'", String.class).toString().contains("SELECT ON `oa`.*"));
        // A statement that is not SQL is logged, not thrown.
        text(post("/privileges").param("sql2", "--not sql at all"));
    }

    @Test
    public void servletPathMapping() throws Exception {
        String mapping = "{\"/a\":\"/b\"}";
        assertEquals(mapping, text(get("/servletPath/mapping/update/json").param("mapping", mapping)));
        // The endpoint also stores the mapping in Redis under servletPathMap.
        assertEquals(mapping, RedisHelper.getInstance().getCache("servletPathMap"));
        mvc.perform(get("/servletPath/mapping/update/json")).andExpect(jsonPath("$.errorMessage").value("mapping格式为map的json"));
    }

    @Test
    public void qiniuToken() throws Exception {
        // Rows counted beforehand, so exactly one new AccessLog entry can be checked for the token
        // request.
        int before = jdbc.queryForObject("select count(*) from AccessLog", Integer.class);
        // Extracts the string in the "value" field of the JSON reply.
        String token = mvc.perform(get("/qiniu/token/json")).andExpect(jsonPath("$.result").value(true))
                .andReturn().getResponse().getContentAsString().replaceAll(".*\"value\":\"([^\"]+)\".*", "$1");
        // The token is expected to start with the configured access key and a colon.
        assertTrue(token, token.startsWith("oa-access-key:"));
        assertEquals(token, RedisHelper.getInstance().getCache("qiniu_upload_token"));
        assertEquals(before + 1, (int) jdbc.queryForObject("select count(*) from AccessLog", Integer.class));
        assertTrue(jdbc.queryForObject("select description from AccessLog order by id desc limit 1", String.class).endsWith(token));
    }

    @Test
    public void qiniuBucketCreatedOnceThenRefused() throws Exception {
        // nanoTime gives a fresh bucket name, so the first create succeeds even if the storage
        // server still holds buckets from earlier runs.
        String bucket = "b" + System.nanoTime();
        assertTrue(text(get("/qiniu/bucket/create").param("bucket", bucket)).contains("200"));
        String again = text(get("/qiniu/bucket/create").param("bucket", bucket));
        // A second create of the same name is expected to report status 614 instead of 200.
        assertTrue(again, again.contains("614"));
        assertEquals(again, jdbc.queryForObject("select operateResult from AccessLog order by id desc limit 1", String.class));
        // No column of the logged row may hold the secret key.
        assertFalse(jdbc.queryForMap("select * from AccessLog order by id desc limit 1").containsValue("oa-secret-key"));
    }

    @Test
    public void redisCacheConfiguration() throws Exception {
        // The current configuration is saved so the finally block can restore it.
        String original = text(get("/rediscache/config/detail/json"));
        mvc.perform(get("/rediscache/list")).andExpect(forwardedUrl("/WEB-INF/jsp/redis/list.jsp"))
                .andExpect(model().attributeExists("recordList", "contextPath"));
        mvc.perform(get("/rediscache/edit")).andExpect(forwardedUrl("/WEB-INF/jsp/redis/edit.jsp"))
                .andExpect(model().attributeExists("jsonContent"));
        // Captures the quoted JSON string that follows "value": at the end of the reply, and
        // deSerialize turns it back into the raw file text.
        String json = original.replaceAll(".*\"value\":(\".*\")}$", "$1");
        String file = com.io.hw.json.HWJacksonUtils.deSerialize(json, String.class);
        try {
            String changed = "[{\"id\":\"\",\"key\":\"changed\",\"desc\":\"d\"}]";
            text(post("/rediscache/config/update/json").param("json", changed));
            mvc.perform(get("/rediscache/config/detail/json")).andExpect(jsonPath("$.value").value(changed));
        } finally {
            // Restores the saved configuration even when an assertion above fails.
            text(post("/rediscache/config/update/json").param("json", file));
        }
    }

    @Test
    public void gitUpdate() throws Exception {
        File origin = Files.createTempDirectory("origin").toFile();
        // The clone sits beside the origin in the temp folder and is created by git clone.
        File clone = new File(origin.getParentFile(), origin.getName() + "-clone");
        run(origin, "git", "init", "-q");
        // User name and email are passed per command so the commit works without a global git
        // identity; --allow-empty needs no files.
        run(origin, "git", "-c", "user.name=t", "-c", "user.email=t@t", "commit", "-q", "--allow-empty", "-m", "one");
        run(origin.getParentFile(), "git", "clone", "-q", origin.getPath(), clone.getPath());
        // This second commit comes after the clone, so the clone is one commit behind and the
        // update has something to pull.
        run(origin, "git", "-c", "user.name=t", "-c", "user.email=t@t", "commit", "-q", "--allow-empty", "-m", "two");
        String page = text(get("/git/update").param("folder2update", clone.getPath()).param("goBack", "true"));
        assertTrue(page, page.contains("Fast-forward") || page.contains("two"));
        // goBack=true is expected to add a history.back() call to the page.
        assertTrue(page, page.contains("history.back()"));
    }

    private static void run(File dir, String... command) throws Exception {
        // Waits for the process to finish and requires exit code 0. inheritIO sends git's output
        // to the test console.
        assertEquals(0, new ProcessBuilder(command).directory(dir).inheritIO().start().waitFor());
    }
}
