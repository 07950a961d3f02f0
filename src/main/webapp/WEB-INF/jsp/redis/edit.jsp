<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>redis cache configuration</title></head>
<body>
<form action="${contextPath}/rediscache/config/update/json" method="post">
    <textarea name="json" rows="20" cols="100"><c:out value="${jsonContent}"/></textarea>
    <p><input type="submit" value="save"></p>
</form>
</body>
</html>
