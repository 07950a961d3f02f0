<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>redis cache</title></head>
<body>
<table border="1">
    <tr><th>id</th><th>key</th><th>desc</th></tr>
    <c:forEach items="${recordList}" var="record">
        <tr><td><c:out value="${record.id}"/></td><td><c:out value="${record.key}"/></td><td><c:out value="${record.desc}"/></td></tr>
    </c:forEach>
</table>
<a href="${contextPath}/rediscache/edit">edit</a>
</body>
</html>
