<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>set cookie</title></head>
<body>
<c:url var="target" value="${domain}"><c:param name="conventionk" value="${conventionk}"/></c:url>
<iframe style="max-height: 0; max-width: 0; border: 0" src="<c:out value='${target}'/>"></iframe>
</body>
</html>
