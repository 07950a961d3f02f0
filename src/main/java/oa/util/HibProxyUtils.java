/*
 * Unwraps Hibernate lazy proxies and compares entities that may be proxied. deproxy returns an
 * initialized proxy's target, by default as a property copy made by BeanHWUtil, and leaves
 * uninitialized proxies and plain objects as they are, so no lazy load is triggered. The equality
 * checks unwrap without copying, so identity stays meaningful, while
 * getClassWithoutInitializingProxy reads the persistent class from the initializer instead of
 * loading the entity.
 */
package oa.util;

import com.common.bean.beanutil.CopyPropsParam;
import com.common.util.BeanHWUtil;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * hibernate代理去除
 */
public class HibProxyUtils {
	public static Logger HttpClientErrorLogger = LoggerFactory.getLogger("exception_log");

	public static <T> T deproxy(T obj) {
		return deproxy(obj, true);
	}

	/**
	 * 
	 * @param obj
	 *            被包装的对象，可能会是HibernateProxy代理的对象
	 * @param isCopy 默认true就是,false代表原始
	 * @return 实际被HibernateProxy代理的类
	 */
	public static <T> T deproxy(T obj, boolean isCopy) {
		if (obj == null)
			return obj;
		if (obj instanceof HibernateProxy) {
			HibernateProxy proxy = (HibernateProxy) obj;
			try {
				LazyInitializer li = proxy.getHibernateLazyInitializer();
				// Returning the proxy untouched avoids forcing a database load here.
				if (li.isUninitialized()) {
					return obj;
				}
				T entity = (T) li.getImplementation();
				// With copying on, the caller gets a separate object built from the entity's
				// properties instead of the session-managed instance.
				if (isCopy)
					entity = (T) BeanHWUtil.copyProps(CopyPropsParam.getInstance(entity));
				return entity;
			} catch (NullPointerException e) {
				System.out.println("proxy :" + proxy);
				return obj;
			}
		} else {
			return obj;
		}
	}

	/**
	 * 判断customer对象是否是未初始化的代理对象
	 * 
	 * @param customer
	 * @return true表示是未初始化的代理对象, false表示已初始化或不是代理对象
	 */
	@SuppressWarnings("boxing")
	public static boolean isUninitialized(Object customer) {
		if (customer instanceof HibernateProxy) {
			HibernateProxy hibernateProxy = (HibernateProxy) customer;
			return hibernateProxy.getHibernateLazyInitializer().isUninitialized();
		}
		// 不是代理对象
		return false;
	}

	/**
	 * 判断是否是proxy实例
	 * 
	 * @param obj
	 * @return
	 */
	@SuppressWarnings("boxing")
	public static boolean isProxy(Object obj) {
		if (obj instanceof HibernateProxy) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 比较两个对象是否相同，可以是proxy对象或者原始对象
	 * 
	 * @param o1
	 *            两个对象其中之一
	 * @param o2
	 *            两个对象之二
	 * @return 如果对象相同则返回ture，如果不同返回false
	 */
	@SuppressWarnings("boxing")
	public static boolean isEqual(Object o1, Object o2) {
		if (o1 == o2) {
			return true;
		} else if (o1 == null || o2 == null) {
			return false;
		} else { // 两个都不为空才比较
			// 比较x和y是否<b>相同</b>，可以是proxy对象或者原始对象
			o1 = deproxy(o1, false);
			o2 = deproxy(o2, false);
			// Identity is tried first; otherwise the entity's own equals decides.
			if (o1 == o2 || o1.equals(o2)) {
				return true;
			} else {
				return false;
			}

		}
	}

	/**
	 * 看isEqual方法
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	@SuppressWarnings("boxing")
	public static boolean notEqual(Object x, Object y) {
		return !isEqual(x, y);
	}

	/**
	 * 和== 相同
	 * 
	 * @param o1
	 *            两个对象其中之一
	 * @param o2
	 *            两个对象其中之二
	 * @return 如果对象相同则返回ture，如果不同返回false
	 */
	@SuppressWarnings("boxing")
	public static boolean isSame(Object o1, Object o2) {
		if (o1 == o2) {
			return true;
		} else if (o1 == null || o2 == null) {
			return false;
		} else { // 两个都不为空才比较
			// 比较x和y是否<b>相同</b>，可以是proxy对象或者原始对象
			o1 = deproxy(o1, false);
			o2 = deproxy(o2, false);
			// Only identity counts here, so an uninitialized proxy never equals its loaded entity.
			if (o1 == o2) {
				return true;
			} else {
				return false;
			}

		}
	}

	/**
	 * 和== 相反
	 * 
	 * @param o1
	 * @param o2
	 * @return
	 */
	@SuppressWarnings("boxing")
	public static boolean notSame(Object o1, Object o2) {
		return !isSame(o1, o2);
	}

	/**
	 * 如果在使用hibernate代理(lazy=true with CGlib or Javassist)，则instanceof得到的结果可能不对
	 * 不初始化代理获取实际的持久化类
	 * 
	 * @param obj
	 * @return
	 */
	public static Class getClassWithoutInitializingProxy(Object obj) {
		if (obj instanceof HibernateProxy) {
			HibernateProxy proxy = (HibernateProxy) obj;
			LazyInitializer li = proxy.getHibernateLazyInitializer();
			// The initializer already knows the mapped class, so the proxy's subclass type is
			// never exposed and nothing is loaded.
			return li.getPersistentClass();
		} else {
			return obj.getClass();
		}
	}

}
