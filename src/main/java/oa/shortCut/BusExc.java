/*
 * Static shortcuts that hand an error code, a message or a cause to
 * LogicBusinessException.throwException; the BaseResponseDto overload unpacks the code and error
 * message from the dto first.
 */
package oa.shortCut;

import com.common.bean.BaseResponseDto;
import com.common.bean.exception.LogicBusinessException;

public class BusExc {

    /**
     * 
     * Title.业务异常抛出快捷类. <br>
     * 
     * @param errorCode 异常code
     * @param msg 异常信息
     */
    public static void throwEx(String errorCode, String msg) {
        LogicBusinessException.throwException(errorCode, msg);
    }

    public static void throwEx(BaseResponseDto baseResponseDto) {
        // A null dto is replaced by a new BaseResponseDto carrying a fixed error message, so the
        // call still reaches throwException, with whatever code that new dto holds.
        if (null == baseResponseDto) {
            baseResponseDto = new BaseResponseDto().setErrorMessage("BusExc \u4e2d\u9ed8\u8ba4\u5b9e\u73b0");
        }
        LogicBusinessException.throwException(baseResponseDto.getErrorCode(), baseResponseDto.getMsgOfError());
    }

    /**
     * 
     * Title.业务异常抛出快捷类. <br>
     * 
     * @param errorCode 异常code
     */
    public static void throwEx(String errorCode) {
        LogicBusinessException.throwException(errorCode);
    }

    /**
     * 
     * Title.业务异常抛出快捷类. <br>
     * 
     * @param msg 异常信息
     * @param cause 需要异常包装的Throwable
     */
    public static void throwEx(String msg, Throwable cause) throws LogicBusinessException {
        LogicBusinessException.throwException(msg, cause);
    }

}
