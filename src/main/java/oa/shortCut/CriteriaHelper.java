/*
 * Wraps a Hibernate Criteria in a mutable, chainable builder: each restriction, order or paging
 * method changes the field criteria and returns the same helper. createCriteria and the
 * association overloads of eq, ne, lt and gt move criteria onto a sub-criteria and keep the
 * previous one in oldCriteria. Later calls then apply to that association until getOldCriteria
 * hands the parent back in a new helper. Instances come from getInstance; the GenericDao variant
 * also stores the dao, which list(true) needs to build entities and list uses to retry on a fresh
 * session. setProjection caches its columns for list(true), so it must run before that call.
 */
package oa.shortCut;

import com.common.dao.generic.GenericDao;
import com.common.util.BeanHWUtil;
import com.common.util.ReflectHWUtils;
import com.string.widget.util.ValueWidget;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import oa.util.ConditionQueryUtil;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;
import org.hibernate.internal.CriteriaImpl;
import org.hibernate.sql.JoinType;

/**
 * Title.Criteria封装工具类,同时也增加了Criteria不常用方法. <br>
 * 
 */
public class CriteriaHelper {

    /**
     * The criteria each restriction is added to; after createCriteria it points at a sub-criteria
     * rather than the root.
     */
    public Criteria criteria;
    /**
     * Only one step back is kept, because each createCriteria overwrites it. After
     * createCriteria("a") and then createCriteria("b"), it holds the "a" sub-criteria, and the
     * root is no longer reachable from here.
     */
    private Criteria oldCriteria;
    /**
     * Set only by getInstance(GenericDao) or setDao; createEmptyObj and the retry in list read it.
     */
    private GenericDao dao;

    //关联表的等于查询
    public CriteriaHelper eq(String associationPath, String propertyName, Object value) {
        // The helper stays on the associationPath sub-criteria afterwards, so a following
        // eq("status", 1) also restricts the association, not the root.
        oldCriteria = criteria;
        return createCriteria(associationPath).eq(propertyName, value);
    }

    //关联表的不等于查询
    public CriteriaHelper ne(String associationPath, String propertyName, Object value) {
        oldCriteria = criteria;
        return createCriteria(associationPath).ne(propertyName, value);
    }

    //关联表的小于查询
    public CriteriaHelper lt(String associationPath, String propertyName, Object value) {
        oldCriteria = criteria;
        return createCriteria(associationPath).lt(propertyName, value);
    }

    //关联表的大于查询
    public CriteriaHelper gt(String associationPath, String propertyName, Object value) {
        oldCriteria = criteria;
        return createCriteria(associationPath).gt(propertyName, value);
    }

    //等于查询
    public CriteriaHelper eq(String propertyName, Object value) {
        //枚举判断
        value = ReflectHWUtils.getEnumStatus(value);

        // eq, gt, lt, in and between pass values through getEnumStatus first; ne, le, ge and nOTin
        // add them unchanged. Criteria.add returns the same criteria, so the reassignment keeps
        // the current level.
        criteria = criteria.add(Restrictions.eq(propertyName, value));
        return this;
    }

    /*************************
     * <p>
     * Title.ReadOnly相关.
     * </p>
     */
    //对于不需要修改的查询,加入只读标识,让hibernate对这些对象不进行脏检查
    public CriteriaHelper setReadOnly() {
        return setReadOnly(true);
    }

    //设置只读标识为boolean
    public CriteriaHelper setReadOnly(boolean readOnly) {
        // Once a sub-criteria has been entered, the flag is also set on the criteria saved in
        // oldCriteria; without that step only the current level would be marked.
        criteria.setReadOnly(readOnly);
        if (null != oldCriteria) {
            oldCriteria.setReadOnly(readOnly);
        }
        return this;
    }

    //不等于查询
    public CriteriaHelper ne(String propertyName, Object value) {
        criteria = criteria.add(Restrictions.ne(propertyName, value));
        return this;
    }

    //大于查询
    public CriteriaHelper gt(String propertyName, Object value) {
        //枚举判断
        value = ReflectHWUtils.getEnumStatus(value);

        criteria = criteria.add(Restrictions.gt(propertyName, value));
        return this;
    }
    public CriteriaHelper lt(String propertyName, Object value) {
        //枚举判断
        value = ReflectHWUtils.getEnumStatus(value);
        criteria = criteria.add(Restrictions.lt(propertyName, value));
        return this;
    }
    //小于等于
    public CriteriaHelper le(String propertyName, Object value) {
        criteria = criteria.add(Restrictions.le(propertyName, value));
        return this;
    }

    //大于等于
    public CriteriaHelper ge(String propertyName, Object value) {
        criteria = criteria.add(Restrictions.ge(propertyName, value));
        return this;
    }

    //取反操作
    public CriteriaHelper not(Criterion expression) {
        criteria = criteria.add(Restrictions.not(expression));
        return this;
    }
    public CriteriaHelper nOTin(String propertyName, Object[] values) {
        // Unlike in, these values are not run through getEnumStatus.
        return not(Restrictions.in(propertyName, values));
    }

    /*************************
     * <p>
     * Title.like查询相关.
     * </p>
     */
    //简单的like查询
    public CriteriaHelper like(String propertyName, String value) {
        // ANYWHERE wraps the value in wildcards on both sides, so "ab" matches "xaby". add changes
        // the same criteria, so no reassignment is needed.
        this.criteria.add(Restrictions.like(propertyName, value, MatchMode.ANYWHERE));
        return this;
    }

    //给其他方返回like处理后的Restriction
    public SimpleExpression likeRestr(String propertyName, String value) {
        return Restrictions.like(propertyName, value, MatchMode.ANYWHERE);
    }

    //like取反,既是排除规则
    public CriteriaHelper nOTlike(String propertyName, String value) {
        return not(Restrictions.like(propertyName, value, MatchMode.ANYWHERE));
    }

    /**
     * 
     * Title.or 查询. <br>
     * 
     * @param predicates Criterion结合
     */
    public CriteriaHelper or(Criterion... predicates) {
        this.criteria.add(Restrictions.or(predicates));
        return this;
    }

    public CriteriaHelper and(Criterion... predicates) {
        this.criteria.add(Restrictions.and(predicates));
        return this;
    }

    /**
     * 
     * Title.对多个字段做like查询并以or连接. <br>
     * 
     * @param keyword 查询关键字
     * @param nicknameColumn 字段列表
     * @return 链表
     */
    public CriteriaHelper orList(String keyword, String... nicknameColumn) {

        // One column becomes a plain like, and several become one or. For example, orList("tom",
        // "name", "nick") adds name like %tom% or nick like %tom%.
        int length = nicknameColumn.length;
        if (length == 1) {
            return like(nicknameColumn[0], keyword);
        }

        SimpleExpression[] SimpleExpressions = new SimpleExpression[length];
        for (int i = 0; i < length; i++) {
            SimpleExpressions[i] = likeRestr(nicknameColumn[i], keyword);
        }

        return or(SimpleExpressions);
    }

    //in关键字查询
    public CriteriaHelper in(String propertyName, Object[] values) {
        // The caller's array is rewritten in place with the getEnumStatus results before it is
        // used in the in restriction.
        int size = values.length;
        for (int i = 0; i < size; i++) {
            //枚举判断
            values[i] = ReflectHWUtils.getEnumStatus(values[i]);
        }
        criteria = criteria.add(Restrictions.in(propertyName, values));
        return this;
    }

    //id投影
    public CriteriaHelper projectionId() {
        // Leaves projectionColumns unset, so results of this projection are read with list()
        // rather than list(true).
        criteria = criteria.setProjection(Projections.id());
        return this;
    }

    public CriteriaHelper setProjection(String... columns) {
        //缓存投影列表，方便转换
        this.projectionColumns = columns;
        //单属性直接处理
        if (columns.length == 1) {
            // A single property projection makes Hibernate return bare values instead of Object[]
            // rows; list(true) wraps them back into one-element arrays.
            this.criteria.setProjection(Projections.property(columns[0]));
            return this;
        }
        ProjectionList projectionList = Projections.projectionList();
        int length = columns.length;
        for (int i = 0; i < length; i++) {
            // Columns are added in argument order, so each row's values line up with
            // projectionColumns when list(true) fills entities.
            projectionList.add(Projections.property(columns[i]));
        }
        this.criteria.setProjection(projectionList);
        return this;
    }

    //有投影时需要手动将结果转换为实体
    public List list(boolean isProjection) throws HibernateException {
        // If the first run fails, the query is run once more on a new session when a dao is set,
        // and a second failure propagates. Without a dao the first failure propagates.
        try {
            List list = criteria.list();

            // Results that ValueWidget.isNullOrEmpty accepts are returned as they are, before any
            // entity is built, even with isProjection true.
            if (ValueWidget.isNullOrEmpty(list)) {
                return list;
            }

            //无投影则直接返回list
            if (!isProjection) {
                return list;
            }

            //有投影则创建实例填充数据再返回
            int size = list.size();
            List entityList = new ArrayList();
            for (int i = 0; i < size; i++) {
                Object item = list.get(i);
                Object[] values = null;
                // Both the column count and the row type are checked, so a single-column row that
                // is already an Object[] is used directly.
                if (projectionColumns.length == 1 && !(item instanceof Object[])) {
                    values = new Object[] { item };
                } else {
                    values = (Object[]) item;
                }

                // Each row becomes a new empty instance of the dao's class, filled by
                // ConditionQueryUtil.fillEntityWithQueryResult. values[i] comes from the column
                // named by projectionColumns[i], so setProjection("id", "name") with a row [7,
                // "a"] passes 7 alongside "id" and "a" alongside "name".
                Object instance = ConditionQueryUtil.fillEntityWithQueryResult(createEmptyObj(), values, projectionColumns);
                entityList.add(instance);
            }
            return entityList;
        } catch (Exception e) {
            e.printStackTrace();

            //打开一个新session后重新查询一次
            if (null != getDao()) {
                // setSession exists on the root CriteriaImpl, so a helper sitting on a
                // sub-criteria climbs getParent until it reaches the root.
                Criteria root = criteria;
                while (root instanceof CriteriaImpl.Subcriteria) {
                    root = ((CriteriaImpl.Subcriteria) root).getParent();
                }
                // try-with-resources closes the new session once the retry returns. The retried
                // list is returned as criteria.list() gives it, without the projection-to-entity
                // step.
                try (Session session = getDao().getSessionFactory().openSession()) {
                    ((CriteriaImpl) root).setSession((SessionImplementor) session);
                    return criteria.list();
                }
            }
            // Reached only when there is no dao, so the original exception propagates; a failing
            // retry throws from inside the block above instead.
            throw e;
        }
    }

    public List list() throws HibernateException {
        return list(false);
    }

    /*************************
     * <p>
     * Title.获取一个空的实例.
     * </p>
     */
    public Object createEmptyObj() {
        // Needs a dao; a helper built by getInstance(Criteria) or getOldCriteria has none.
        return getDao().createEmptyObj(getDao().getClz());
    }

    public Object uniqueResult() throws HibernateException {
        return criteria.uniqueResult();
    }

    //between关键字替换查询
    public CriteriaHelper between(String propertyName, Object lo, Object hi) {
        //枚举判断
        lo = ReflectHWUtils.getEnumStatus(lo);
        hi = ReflectHWUtils.getEnumStatus(hi);
        // SQL BETWEEN includes both bounds, and both bounds go through getEnumStatus.
        criteria = criteria.add(Restrictions.between(propertyName, lo, hi));
        return this;
    }

    /*************************
     * <p>
     * Title.通过GenericDao获取Criteria原生查询类的包装类.
     * </p>
     */
    public static CriteriaHelper getInstance(GenericDao genericDao) {
        if (null == genericDao) {
            // A null dao is reported through LogicExc.throwEx with code 5000, before
            // createCriteria would be called on it.
            LogicExc.throwEx("5000", "dao is null,\u8bf7\u786e\u8ba4\u662f\u5426\u4f7f\u7528\u4e86resource\u6ce8\u89e3");
        }
        // Builds on the dao's root criteria and keeps the dao, so list(true) and the retry in list
        // can use it.
        return getInstance(genericDao.createCriteria()).setDao(genericDao);
    }

    /**
     * 
     * Title.通过原ORMcriterial增强代理类. <br>
     * 
     * @param criteria ORMcriterial
     * @return 代理类
     */
    public static CriteriaHelper getInstance(Criteria criteria) {
        CriteriaHelper criteriaHelper = new CriteriaHelper();
        // No dao and no projection columns are set here, so list(true) cannot build entities from
        // this helper alone.
        criteriaHelper.criteria = criteria;
        return criteriaHelper;
    }

    //添加criteria查询
    public CriteriaHelper add(Object condition) {
        //不启用like,不排除零值
        return add(condition, null, false);
    }

    /*************************
     * <p>
     * Title.给count用的.
     * </p>
     */
    public Long count() {
        // The rowCount projection stays on criteria, so a later list() on the same helper returns
        // the count rather than entities.
        return (Long) (criteria.setProjection(Projections.rowCount())).uniqueResult();
    }

    /*************************
     * <p>
     * Title.排序与分页相关.
     * </p>
     */
    //升序排序
    public CriteriaHelper asc(String propertyName) {
        this.criteria.addOrder(Order.asc(propertyName));
        return this;
    }

    //降序
    public CriteriaHelper desc(String... propertyName) {
        // Orders are added in argument order, so the first name is the primary sort; an empty call
        // adds no order.
        if (propertyName.length == 1) {
            this.criteria.addOrder(Order.desc(propertyName[0]));
        } else {
            int length = propertyName.length;
            for (int i = 0; i < length; i++) {
                this.criteria.addOrder(Order.desc(propertyName[i]));
            }
        }
        return this;
    }

    /**
     * Title.增加criteria查询,封装了hibernate的Example类查询.
     * 第二个参数为true时like使用ANYWHERE模式.
     * 第三个参数为true时排除零值.
     * 对条件对象中不为null的关联实体属性,额外添加对应的查询条件.
     */
    public CriteriaHelper add(Object condition, Boolean isLike, Boolean excludeZeroes) {

        //创建查询条件
        Example example = Example.create(condition);
        // A null isLike means exact matching. excludeZeroes is unboxed, so it must not be null.
        if (null != isLike) {
            if (isLike) {
                example.enableLike(MatchMode.ANYWHERE);
            }
        }
        if (excludeZeroes) {
            example.excludeZeroes();
        }
        // Hibernate's Example ignores identifiers and associations, so the loop below adds the
        // association conditions separately.
        criteria = criteria.add(example);

        //关联实体属性的查询条件
        List<Field> fields = ReflectHWUtils.getAllFieldList(condition.getClass());
        int size = fields.size();
        for (int i = 0; i < size; i++) {
            Field field = fields.get(i);
            Class type = field.getType();
            //判断是否关联实体
            if (BeanHWUtil.isEntity(type)) {
                Object entityProp = ReflectHWUtils.getObjectValue(condition, field);
                if (null != entityProp) {
                    condition(field, entityProp);
                }
            }
        }
        return this;
    }

    public void condition(Field field, Object entityProp) {
        // With an id, only "<field>.id" is compared. Otherwise an Example of the associated object
        // is added to the sub-criteria of the field.
        Integer id = ReflectHWUtils.getObjectIntValue(entityProp, "id");
        // The result of getSubCriteria is not stored, so the helper stays at its current level.
        // For a field dept whose id is 3, the restriction dept.id = 3 is added instead.
        if (null == id) {
            getSubCriteria(this.criteria, field.getName()).add(Example.create(entityProp));
        } else {
            eq(field.getName() + ".id", id);
        }
    }

    /**
     * 
     * Title.获取子criteria. <br>
     * 直接通过传入的criteria进行子criteria的创建并返回生成的子criteria. <br>
     * 
     * @param criteria 原criteria
     * @param associationPath 子criteria关联实体名
     * @return 子criteria
     */
    public static Criteria getSubCriteria(Criteria criteria, String associationPath) {
        return ConditionQueryUtil.getSubCriteria(criteria, associationPath);
    }

    public CriteriaHelper createAlias(String associationPath, String alias) throws HibernateException {
        // Unlike createCriteria, this leaves criteria where it is; later restrictions reach the
        // association through names such as alias.property.
        this.criteria.createAlias(associationPath, alias);
        return this;
    }

    /**
     * Title.hql中的join关键字替换查询.
     * 封装createAlias原生方法,传入org.hibernate.sql.JoinType枚举对象即可,eg. left join org.hibernate.sql.JoinType.LEFT_OUTER_JOIN
     * 
     */
    public CriteriaHelper createAlias(String associationPath, String alias, JoinType joinType) throws HibernateException {
        this.criteria.createAlias(associationPath, alias, joinType);
        return this;
    }

    /**
     * 
     * Title.可以一次性createCriteria多个级别的子查询. <br>
     * 避免多次调用createCriteria的重复获取criteria操作
     * 
     * @param associationPath 依次进入的关联实体名
     * @return 自动传递的criteria,无需再次赋值
     */
    public CriteriaHelper createCriteria(String... associationPath) throws HibernateException {
        // oldCriteria gets the starting criteria, not an intermediate one. createCriteria("dept",
        // "company") leaves criteria on dept.company and oldCriteria on the level where the call
        // began; an empty call only updates oldCriteria.
        oldCriteria = criteria;
        int length = associationPath.length;
        for (int i = 0; i < length; i++) {
            criteria = criteria.createCriteria(associationPath[i]);
        }
        return this;
    }

    /**
     * Title.是否不为Null.
     * 对应字段不为Null
     */
    public CriteriaHelper isNotNull(String propertyName) {
        this.criteria = this.criteria.add(Restrictions.isNotNull(propertyName));
        return this;
    }

    public CriteriaHelper notNull(String propertyName) {
        return isNotNull(propertyName);
    }

    /**
     * Title.是否为Null.
     * 对应字段为Null
     * 
     * @param propertyName 需要验证为Null的字段名
     * @return CriteriaHelper 方便链路调用
     */
    public CriteriaHelper isNull(String propertyName) {
        this.criteria = this.criteria.add(Restrictions.isNull(propertyName));
        return this;
    }

    /**
     * Title.设置查询的起始行.
     */
    public CriteriaHelper setFirstResult(int firstResult) {
        // The offset counts from zero and pages the result together with setMaxResults; for
        // example, page 3 of size 20 is setFirstResult(40).setMaxResults(20).
        this.criteria = this.criteria.setFirstResult(firstResult);
        return this;
    }

    /**
     * Title.设置查询的最大结果数.
     * 配合上方setFirstResult一起使用
     */
    public CriteriaHelper setMaxResults(int maxResults) {
        this.criteria = this.criteria.setMaxResults(maxResults);
        return this;
    }

    /**
     * Title.进入下一个子criteria,
     * 原criteria缓存在oldCriteria中.
     */
    public CriteriaHelper createCriteria(String associationPath) throws HibernateException {
        //借用旧空间缓存criteria
        this.oldCriteria = this.criteria;
        // For a single path, overload resolution picks this method over the varargs one, so the
        // association eq, ne, lt and gt overloads land here.
        this.criteria = this.criteria.createCriteria(associationPath);
        return this;
    }

    public CriteriaHelper getOldCriteria() {
        // The returned helper is new and has no dao or projection columns; this helper keeps
        // pointing at the sub-criteria.
        return getInstance(oldCriteria);
    }

    /*************************
     * <p>
     * Title.get/set
     * </p>
     */
    public GenericDao getDao() {
        return dao;
    }

    public CriteriaHelper setDao(GenericDao dao) {
        // Returns this, so it can chain after getInstance, as getInstance(GenericDao) does.
        this.dao = dao;
        return this;
    }

    /***********************************投影使用**********************************/
    private String[] projectionColumns;

}
