/*
 * Tests that call the app's helpers inside the Spring context from SpringTestBase, using whatever
 * database, Redis and RabbitMQ broker that context configures. Rows are kept apart from other data
 * by a username prefix built from a nanosecond timestamp, and names() strips it off again so
 * assertions can use short names. Tests that touch the thread-bound request or System.out restore
 * them in finally blocks.
 */
package oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.common.bean.BaseResponseDto;
import com.common.bean.exception.LogicBusinessException;
import com.common.dao.QueryConditionDto;
import com.common.entity.user.interf.GenericUser;
import com.common.enum2.IEnum;
import com.common.thread.ThreadPoolUtil;
import com.common.util.BeanCopyUtils;
import com.common.util.EnumHelper;
import com.common.util.EnumUtils;
import com.common.util.ObjectCopyUtils;
import com.common.util.RedisHelper;
import com.common.web.view.PageView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;

import oa.dao.GenericUserDao;
import oa.dao.common.PlainDao;
import oa.dao.responsibility.DaoFilterChain;
import oa.dao.responsibility.DaoRequest;
import oa.dao.responsibility.DaoResponse;
import oa.dao.responsibility.DefaultDaoFilter;
import oa.dao.responsibility.DemoFilter;
import oa.dao.responsibility.HelloFilter;
import oa.service.rabbit.RmqProducer;
import oa.shortCut.BusExc;
import oa.shortCut.CriteriaHelper;
import oa.shortCut.LogicExc;
import oa.util.AuthenticateUtil;
import oa.util.ConditionQueryUtil;
import oa.util.ConfigUtil;
import oa.util.EncryptionUtil;
import oa.util.HibProxyUtils;
import oa.util.constraint.EnumConstant;
import oa.util.constraint.ObjColumnEitherNotNull;
import oa.util.constraint.ValidateUtil;
import oa.web.controller.responsibility.DefaultQueryFilter;
import oa.web.controller.responsibility.QueryFilterChain;
import oa.web.controller.responsibility.QueryRequest;
import oa.web.controller.responsibility.QueryResponse;
import oa.web.responsibility.impl.custom.ISharableSessionAPI;
import oa.web.responsibility.impl.custom.session.impl.DatabaseSharedSessionAPI;
import oa.web.responsibility.impl.custom.session.impl.RedisSharableSessionAPI;

import org.apache.commons.codec.digest.DigestUtils;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.proxy.HibernateProxy;
import org.junit.Test;
import org.springframework.amqp.AmqpException;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The calls that the app's other code makes, inside the app's Spring context.
 */
public class AppCallsTest extends SpringTestBase {

    @Resource
    private GenericUserDao userDao;
    @Resource
    private PlainDao plainDao;
    @Resource
    private SessionFactory sessionFactory;
    @Resource
    private DatabaseSharedSessionAPI databaseSharedSessionAPI;
    @Resource
    private RmqProducer rmqProducer;
    @Resource
    private RabbitTemplate rabbitTemplate;
    @Resource
    private AmqpAdmin amqpAdmin;
    /**
     * The queue name comes from the rabbit.queue property; delayedMessage purges and reads this
     * queue.
     */
    @Value("${rabbit.queue}")
    private String queue;

    /**
     * JUnit makes a new instance for each test method, so each test gets its own prefix and its
     * usernames don't meet earlier rows.
     */
    private final String prefix = "u" + System.nanoTime() + "_";

    /**
     * Saves a user named prefix + name and returns it with the id the save gave it.
     */
    private GenericUser user(String name) {
        GenericUser user = new GenericUser();
        user.setUsername(prefix + name);
        userDao.save(user);
        return user;
    }

    /**
     * Builds a map from alternating keys and values, so map("a", 1, "b", 2) gives {a=1, b=2}; an
     * odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * DemoFilter, then HelloFilter, then a DefaultDaoFilter bound to userDao; pagedFilteredQueries
     * checks the order in which they write to the request and the response.
     */
    private DaoFilterChain daoChain() {
        return new DaoFilterChain().addFilter(new DemoFilter()).addFilter(new HelloFilter())
                .addDefaultFilter(new DefaultDaoFilter().setDao(userDao));
    }

    private List<String> names(List<?> users) {
        List<String> names = new ArrayList<String>();
        for (Object user : users) {
            names.add(((GenericUser) user).getUsername().substring(prefix.length()));
        }
        return names;
    }

    /**
     * Runs the conditions and the example entity through filterCriteria with daoChain, then lists
     * the matches in ascending username order as short names.
     */
    private List<String> query(Map<String, Object> conditions, Object entity) {
        QueryConditionDto dto = new QueryConditionDto().setConditionMap(conditions).setEntityObj(entity);
        return names(CriteriaHelper.getInstance(ConditionQueryUtil.filterCriteria(new DaoRequest(dto), daoChain()))
                .asc("username").list());
    }

    @Test
    public void sharedSessionAttributes() {
        String sessionId = UUID.randomUUID().toString();
        List<GenericUser> users = new ArrayList<GenericUser>(Arrays.asList(new GenericUser()));
        users.get(0).setUsername("tom");
        // The same checks run against both the database-backed and the Redis-backed
        // implementations. A stored list must come back as an ArrayList with its element intact,
        // and a second set under the same name must replace it.
        for (ISharableSessionAPI api : new ISharableSessionAPI[] {databaseSharedSessionAPI, new RedisSharableSessionAPI()}) {
            api.setSessionAttribute(sessionId, "users", users);
            List<?> read = (List<?>) api.getSessionAttribute(sessionId, "users");
            assertEquals(ArrayList.class, read.getClass());
            assertEquals("tom", ((GenericUser) read.get(0)).getUsername());

            api.setSessionAttribute(sessionId, "users", 7);
            assertEquals(7, api.getSessionAttribute(sessionId, "users"));
        }
        // Only the database implementation is checked for null: after setting null, nothing may be
        // read back.
        databaseSharedSessionAPI.setSessionAttribute(sessionId, "users", null);
        assertNull(databaseSharedSessionAPI.getSessionAttribute(sessionId, "users"));
    }

    @Test
    @Transactional
    public void pagedFilteredQueries() {
        // Of these three users, username_like prefix + "a" must match alice and adam but not bob.
        user("alice");
        user("adam");
        user("bob");
        DaoRequest daoRequest = new DaoRequest(new QueryConditionDto().setConditionMap(map("username_like", prefix + "a")));
        PageView view = new PageView();
        QueryResponse response = new QueryResponse();
        new QueryFilterChain().addFilter(new DefaultQueryFilter().setDao(userDao).setDaoFilterChain(daoChain()).setView(view))
                .doFilter(new QueryRequest(daoRequest), response);
        assertEquals(2, response.getView().getTotalRecords());
        List<String> found = names(response.getView().getRecordList());
        java.util.Collections.sort(found);
        assertEquals(Arrays.asList("adam", "alice"), found);
        // The message must end with demo, hello, default twice over, so the paged query ran the
        // DAO chain two times, each time in the order the filters were added.
        assertTrue(daoRequest.msg.endsWith(" , demo , hello , default , demo , hello , default"));
        DaoResponse daoResponse = ConditionQueryUtil.filterCriteriaResponse(daoRequest, daoChain());
        // The response result lists the filters in reverse, the order in which they return.
        assertEquals("result , default , hello , demo", daoResponse.result);

        PageView none = new PageView();
        // username_equ with only the prefix matches no one, because every name made here has a
        // suffix.
        new QueryFilterChain().addFilter(new DefaultQueryFilter().setDao(userDao).setDaoFilterChain(daoChain()).setView(none))
                .doFilter(new QueryRequest(new DaoRequest(new QueryConditionDto().setConditionMap(map("username_equ", prefix)))),
                        new QueryResponse());
        assertEquals(0, none.getTotalRecords());

        PageView page = new PageView();
        // Page 0 must be corrected to page 1; with at least the three users just saved, two per
        // page fills the page.
        page.setCurrentPage(0);
        page.setRecordsPerPage(2);
        plainDao.query(page, GenericUser.class);
        assertEquals(1, page.getCurrentPage());
        assertEquals(2, page.getRecordList().size());
        assertEquals(userDao.count(userDao.createCriteria()), page.getTotalRecords());
    }

    @Test
    @Transactional
    public void conditionOperatorsAndIntervals() {
        // Ids are taken in creation order, and the assertions rely on alice < adam < bob.
        int alice = user("alice").getId();
        int adam = user("adam").getId();
        int bob = user("bob").getId();
        Map<String, Object> like = map("username_like", prefix);
        // Condition values may be strings: id_ge adam gives adam and bob, and adding id_ne bob
        // leaves only adam.
        like.put("id_ge", String.valueOf(adam));
        assertEquals(Arrays.asList("adam", "bob"), query(like, null));
        like.put("id_ne", String.valueOf(bob));
        assertEquals(Arrays.asList("adam"), query(like, null));
        assertEquals(Arrays.asList("alice"), query(map("id_equ", String.valueOf(alice)), null));
        // Numbers work too: id_gt alice - 1 keeps alice, id_lt adam + 5 keeps bob while the ids
        // stay close together, and id_ne drops adam.
        assertEquals(Arrays.asList("alice", "bob"), query(map("id_lt", adam + 5, "id_gt", alice - 1, "username_like", prefix, "id_ne", adam), null));
        assertEquals(Arrays.asList("adam", "alice"), query(map("id_le", String.valueOf(adam), "username_like", prefix), null));

        GenericUser interval = new GenericUser();
        // A username written as low + "--" + high is expected to act as a range, so prefix+"a" to
        // prefix+"b" takes in adam and alice but not bob.
        interval.setUsername(prefix + "a--" + prefix + "b");
        assertEquals(Arrays.asList("adam", "alice"), query(map(), interval));
        GenericUser exact = new GenericUser();
        exact.setUsername(prefix + "bob");
        assertEquals(Arrays.asList("bob"), query(map(), exact));
        try {
            // A null condition map must be refused with code 1001.
            query(null, null);
            fail();
        } catch (LogicBusinessException e) {
            assertEquals("1001", e.getErrorCode());
        }
        try {
            // The anonymous DAO throws the HQL it receives instead of running it, so the test can
            // read the delete statement built from the entity name and id in the message.
            ConditionQueryUtil.noIdentifierExists("No row with the given identifier exists: [org.example.company.department.entity.User#12345]",
                    new GenericUserDao() {
                        public Query createQuery(String hql) {
                            throw new IllegalStateException(hql);
                        }
                    });
            fail();
        } catch (IllegalStateException e) {
            assertEquals("delete from GenericUser a where a.User.id=12345", e.getMessage());
        }
    }

    @Test
    @Transactional
    public void daoResponseWithoutRunChain() {
        try {
            // Before any chain run has set a criteria, getCriteria must throw code 1001.
            new DaoResponse().getCriteria();
            fail();
        } catch (LogicBusinessException e) {
            assertEquals("1001", e.getErrorCode());
        }
        DaoResponse response = new DaoResponse();
        daoChain().doFilter(new DaoRequest(new QueryConditionDto().setConditionMap(map())), response);
        assertTrue(response.getCriteria() != null);
    }

    @Test
    @Transactional
    public void criteriaHelper() {
        GenericUser alice = user("alice");
        GenericUser adam = user("adam");
        user("bob");
        // like on the prefix with descending order gives bob, alice, adam.
        assertEquals(Arrays.asList("bob", "alice", "adam"),
                names(CriteriaHelper.getInstance(userDao).like("username", prefix).desc("username").list()));
        assertEquals(Long.valueOf(2), CriteriaHelper.getInstance(userDao)
                .in("username", new Object[] {prefix + "alice", prefix + "bob"}).count());
        // Both ends of between are included.
        assertEquals(Arrays.asList("alice", "adam"), names(CriteriaHelper.getInstance(userDao)
                .between("id", alice.getId(), adam.getId()).asc("id").list()));
        // orList matches "bo" against the named properties; naming username twice must still give
        // only bob.
        assertEquals(Arrays.asList("bob"), names(CriteriaHelper.getInstance(userDao).like("username", prefix)
                .orList("bo", "username", "username").list()));
        assertEquals(Arrays.asList("adam"), names(CriteriaHelper.getInstance(userDao).like("username", prefix)
                .orList("ada", "username").list()));

        // list(true) is expected to turn projected rows back into GenericUser objects filled with
        // the projected properties, here id and username.
        List<?> projected = CriteriaHelper.getInstance(userDao).eq("username", prefix + "adam").setProjection("id", "username").list(true);
        GenericUser filled = (GenericUser) projected.get(0);
        assertEquals(adam.getId(), filled.getId());
        assertEquals(prefix + "adam", filled.getUsername());
        assertEquals(adam.getId(), ((GenericUser) CriteriaHelper.getInstance(userDao).eq("username", prefix + "adam")
                .setProjection("id").list(true).get(0)).getId());
        // A projection set on another helper instance must not affect first, so each getInstance
        // result has its own projection state.
        CriteriaHelper first = CriteriaHelper.getInstance(userDao).eq("username", prefix + "adam").setProjection("id", "username");
        CriteriaHelper.getInstance(userDao).setProjection("username", "id");
        assertEquals(prefix + "adam", ((GenericUser) first.list(true).get(0)).getUsername());

        try {
            CriteriaHelper.getInstance(userDao.createCriteria()).eq("noSuchProperty", 1).list();
            fail();
        } catch (HibernateException e) {
        }
        // The criteria's session is closed before use; once a DAO is set, the list is expected to
        // come back empty instead of failing.
        Session closed = sessionFactory.openSession();
        Criteria onClosed = closed.createCriteria(GenericUser.class);
        closed.close();
        assertEquals(0, CriteriaHelper.getInstance(onClosed).setDao(userDao).eq("id", -1).list().size());

        Criteria byOwner = userDao.createCriteria();
        // Adding an example whose owner is not null is expected to create a subcriteria for
        // "owner".
        Owned owned = new Owned();
        owned.owner = new GenericUser();
        CriteriaHelper.getInstance(byOwner).add(owned);
        assertTrue(ConditionQueryUtil.isSubcriteriaContains(byOwner, "owner").isContains());

        Criteria criteria = userDao.createCriteria();
        Criteria sub = CriteriaHelper.getSubCriteria(criteria, "roles");
        // A second call with the same path must return the same subcriteria, not a duplicate.
        assertSame(sub, CriteriaHelper.getSubCriteria(criteria, "roles"));
        try {
            // A null DAO must be refused with code 5000.
            CriteriaHelper.getInstance((com.common.dao.generic.GenericDao) null);
            fail();
        } catch (LogicBusinessException e) {
            assertEquals("5000", e.getErrorCode());
        }
    }

    public static class Owned {
        public GenericUser owner;
    }

    @Test
    public void loginState() {
        // Mock request and response are bound to the thread so that helpers reading
        // RequestContextHolder see them; the finally block unbinds them.
        MockHttpServletRequest request = new MockHttpServletRequest();
        MockHttpServletResponse response = new MockHttpServletResponse();
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request, response));
        try {
            GenericUser user = user("login");
            String conventionk = "ck" + prefix;
            // A fixed conventionk value, so the cache entries written at login can be read back
            // under a known key.
            request.setCookies(new Cookie("conventionk", conventionk));
            AuthenticateUtil.saveLoginInfo(request, response, user, null);
            assertEquals(request.getSession().getId(), response.getCookie("JSESSIONID").getValue());
            assertTrue(AuthenticateUtil.isLogined(request.getSession()));
            // Counts as logged in even though a new, empty session is passed.
            assertTrue(AuthenticateUtil.checkLogin(response, request, new MockHttpSession(), GenericUser.class));
            assertEquals(user.getUsername(), AuthenticateUtil.getCookieUser(response, request).getUsername());

            // The token stored at login must pass checkToken when another client sends it as a
            // parameter, and an unknown token must fail.
            String token = RedisHelper.getInstance().getKeyCache(conventionk, "token");
            MockHttpServletRequest other = new MockHttpServletRequest();
            other.setCookies(new Cookie("conventionk", "other" + prefix));
            other.setParameter("token", token);
            assertTrue(AuthenticateUtil.checkToken(other, new MockHttpServletResponse()));
            other.setParameter("token", "no-such-token");
            assertFalse(AuthenticateUtil.checkToken(other, new MockHttpServletResponse()));

            // Updating the cached user with JSON carrying the same id must change what
            // getGenericUser returns for this client.
            AuthenticateUtil.updateCacheUserInfo("{\"id\":" + user.getId() + ",\"username\":\"renamed\"}");
            assertEquals("renamed", AuthenticateUtil.getGenericUser(conventionk, GenericUser.class).getUsername());

            // logout returns the logged-in user and removes the token from the cache, after which
            // checkLogin fails.
            assertEquals(user.getUsername(), AuthenticateUtil.logout(request, request.getSession(), response).getUsername());
            assertNull(RedisHelper.getInstance().getCache(token));
            assertFalse(AuthenticateUtil.checkLogin(response, request, request.getSession(), GenericUser.class));

            // A cached user that is not in the database is logged out.
            GenericUser ghost = new GenericUser();
            ghost.setId(-1);
            ghost.setUsername("ghost");
            // This time the conventionk value is passed explicitly; id -1 has no row.
            AuthenticateUtil.saveLoginInfo(request, response, ghost, conventionk);
            assertFalse(AuthenticateUtil.isLogined(response, request, GenericUser.class));
            assertNull(RedisHelper.getInstance().getKeyCache(conventionk, "logined"));
        } finally {
            RequestContextHolder.resetRequestAttributes();
        }
    }

    @Test
    public void delayedMessage() throws Exception {
        // Purged first so that messages left from earlier runs can't be received in place of the
        // ones sent here.
        amqpAdmin.purgeQueue(queue, false);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The test waits for "ack:true" to appear in the captured output, so System.out is
        // redirected and then restored in finally.
        System.setOut(new PrintStream(printed, true));
        try {
            // A delay of -1 must give a message with no received delay.
            rmqProducer.sendMessage("now", -1);
            Message message = rabbitTemplate.receive(queue, 5000);
            assertEquals("now", new String(message.getBody(), "UTF-8"));
            assertNull(message.getMessageProperties().getReceivedDelay());
            // null must give the default delay of 5000 ms; receive waits up to 5 s.
            rmqProducer.sendMessage("later", null);
            message = rabbitTemplate.receive(queue, 5000);
            assertEquals(Integer.valueOf(5000), message.getMessageProperties().getReceivedDelay());
            // Polls at most 50 times, 100 ms apart, which is about 5 s.
            for (int i = 0; i < 50 && !printed.toString().contains("ack:true"); i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("ack:true"));
        // The argument is in seconds: 3 gives 3000 ms, null gives 5000 ms, and -1 gives no
        // properties at all.
        assertEquals(Integer.valueOf(3000), RmqProducer.getDelayMessageProperties(3).getDelay());
        assertEquals(Integer.valueOf(5000), RmqProducer.getDelayMessageProperties(null).getDelay());
        assertNull(RmqProducer.getDelayMessageProperties(-1));

        // Port 1 on localhost is expected to have no broker, so the send must throw AmqpException.
        // The exchange and routing key are set by reflection because this producer is built
        // outside Spring.
        RmqProducer unreachable = new RmqProducer(new RabbitTemplate(new CachingConnectionFactory("127.0.0.1", 1)));
        ReflectionTestUtils.setField(unreachable, "exchange", "oa.delay.exchange");
        ReflectionTestUtils.setField(unreachable, "routingKey", "oa.delay.routingkey");
        try {
            unreachable.sendMessage("lost", -1);
            fail();
        } catch (AmqpException e) {
        }
    }

    /**
     * One constraint per group, so each group checks a single field.
     */
    public static class Form {
        public interface Add {
        }

        public interface Update {
        }

        @EnumConstant(value = "on", groups = Add.class)
        public String state = "on";
        @ObjColumnEitherNotNull(columns = "detail", groups = Update.class)
        public String detail;
    }

    @Test
    public void groupValidation() {
        Form form = new Form();
        // The form passes Add as built. With state "off" it fails Add, and it fails Update while
        // detail is null. Once detail is set it passes Update, because Update doesn't check state.
        ValidateUtil.valid(form, Form.Add.class);
        form.state = "off";
        assertInvalid(form, Form.Add.class);
        assertInvalid(form, Form.Update.class);
        form.detail = "x";
        ValidateUtil.valid(form, Form.Update.class);
    }

    /**
     * Fails unless validation throws the business exception with code 1001.
     */
    private static void assertInvalid(Object form, Class<?> group) {
        try {
            ValidateUtil.valid(form, group);
            fail();
        } catch (LogicBusinessException e) {
            assertEquals("1001", e.getErrorCode());
        }
    }

    @Test
    @Transactional
    public void beanCopyAndProxies() {
        GenericUser user = user("copy");
        GenericUser copy = BeanCopyUtils.map(user, GenericUser.class);
        assertNotSame(user, copy);
        assertEquals(user.getUsername(), copy.getUsername());
        assertNull(ObjectCopyUtils.map(null, GenericUser.class));

        // Flushing and clearing the session makes load return an uninitialized proxy instead of
        // the entity saved above.
        sessionFactory.getCurrentSession().flush();
        sessionFactory.getCurrentSession().clear();
        GenericUser proxy = sessionFactory.getCurrentSession().load(GenericUser.class, user.getId());
        assertTrue(HibProxyUtils.isProxy(proxy));
        assertTrue(HibProxyUtils.isUninitialized(proxy));
        // Deproxying an uninitialized proxy must return the proxy itself, and its class must be
        // readable without initializing it.
        assertSame(proxy, HibProxyUtils.deproxy(proxy));
        assertEquals(GenericUser.class, HibProxyUtils.getClassWithoutInitializingProxy(proxy));
        Hibernate.initialize(proxy);
        // Once the proxy is initialized, deproxy must return the real GenericUser, which is not a
        // proxy.
        GenericUser real = HibProxyUtils.deproxy(proxy);
        assertEquals(GenericUser.class, real.getClass());
        assertEquals(user.getUsername(), real.getUsername());
        assertFalse(HibProxyUtils.isProxy(real));
        assertTrue(HibProxyUtils.isSame(proxy, proxy));
        // The proxy and its underlying object must count as the same entity for both isSame and
        // isEqual.
        Object implementation = ((HibernateProxy) proxy).getHibernateLazyInitializer().getImplementation();
        assertTrue(HibProxyUtils.isSame(proxy, implementation));
        assertTrue(HibProxyUtils.isEqual(implementation, proxy));
    }

    enum Color implements IEnum {
        RED("r"), BLUE("b");

        private final String code;

        Color(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public String getDisplayName() {
            return name();
        }
    }

    @Test
    public void enumByCode() {
        // Both helpers look up constants by getCode; EnumHelper returns null for an unknown code.
        assertEquals(Color.BLUE, EnumUtils.getByCode(Color.class, "b"));
        assertEquals(Color.RED, EnumHelper.getByCode(Color.class, "r"));
        assertNull(EnumHelper.getByCode(Color.class, "x"));
    }

    @Test
    public void threadPool() throws Exception {
        CountDownLatch now = new CountDownLatch(1);
        CountDownLatch later = new CountDownLatch(1);
        long start = System.currentTimeMillis();
        // The second argument is expected to delay the task by about a second: it must still be
        // pending when the immediate task ends within 900 ms, and it must finish no sooner than
        // 1000 ms after start.
        ThreadPoolUtil.execute(later::countDown, 1);
        ThreadPoolUtil.execute(now::countDown);
        assertTrue(now.await(900, TimeUnit.MILLISECONDS));
        assertEquals(1, later.getCount());
        assertTrue(later.await(5, TimeUnit.SECONDS));
        assertTrue(System.currentTimeMillis() - start >= 1000);
    }

    @Test
    public void easemobMapping() {
        // The name mapping is checked against one fixed pair.
        assertEquals("Fg8", EncryptionUtil.mapName2Easemob("aZ9"));
        assertNull(EncryptionUtil.mapName2Easemob(""));
        // The password mapping must equal the MD5 hex of its input; a five-character input and
        // null must both throw.
        assertEquals(DigestUtils.md5Hex("abcdef"), EncryptionUtil.mapPass2Easemob("abcdef"));
        for (String bad : new String[] {"abcde", null}) {
            try {
                EncryptionUtil.mapPass2Easemob(bad);
                fail();
            } catch (RuntimeException expected) {
            }
        }
        // getHash must equal the CRC32 value of the string's bytes in the platform charset.
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update("node-1".getBytes());
        assertEquals(crc.getValue(), EncryptionUtil.getHash("node-1"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            EncryptionUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // main must print exactly the MD5 hex of "abcdef", with no line break.
        assertEquals(DigestUtils.md5Hex("abcdef"), printed.toString());
    }

    @Test
    public void columnDescriptionTemplate() {
        assertTrue(ConfigUtil.getTemplate().contains("<table class=\"column_desc\">"));
    }

    @Test
    public void qrCodeRefresh() throws Exception {
        com.swing.component.QRCodePanel panel = new com.swing.component.QRCodePanel();
        // The text includes non-ASCII characters, so it only comes back if the encoding and the
        // UTF-8 decode hint agree.
        panel.setText("二维码 text");
        // Running the task is expected to draw the panel's text as a QR image, which ZXing then
        // decodes.
        new com.common.task.TextBoxTask(panel).run();
        com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.client.j2se.BufferedImageLuminanceSource(panel.getImage())));
        assertEquals("二维码 text", new com.google.zxing.qrcode.QRCodeReader().decode(bitmap,
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF-8")).getText());
    }

    @Test
    public void businessErrors() {
        try {
            // BusExc keeps the given code and message.
            BusExc.throwEx("2001", "bad");
            fail();
        } catch (LogicBusinessException e) {
            assertEquals("2001", e.getErrorCode());
            assertEquals("bad", e.getMessage());
        }
        try {
            // A null DTO still produces a business exception, whose message starts with "BusExc ".
            LogicExc.throwEx((BaseResponseDto) null);
            fail();
        } catch (LogicBusinessException e) {
            assertTrue(e.getMessage().startsWith("BusExc "));
        }
        try {
            LogicExc.throwEx(new BaseResponseDto().setErrorCode("3001").setErrorMessage("m"));
            fail();
        } catch (LogicBusinessException e) {
            assertEquals("3001", e.getErrorCode());
            assertEquals("m", e.getMessage());
        }
        IllegalStateException cause = new IllegalStateException();
        try {
            // The given cause is kept as the exception's cause.
            LogicExc.throwEx("wrapped", cause);
            fail();
        } catch (LogicBusinessException e) {
            assertSame(cause, e.getCause());
        }
    }
}
