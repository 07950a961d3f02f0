package oa.util.constraint;

/**
 * 用于分组后 验证 <br>
 * 如<br>
 * ValidateUtil.valid(t,Test.Add.class); <br>
 * ValidateUtil.valid(t,Test.Update.class);
 *
 */
public class ValidateUtil extends ValidatorUtil {

}
