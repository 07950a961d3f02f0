<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>MySQL grant</title></head>
<body>
<form action="${pageContext.request.contextPath}/privileges" method="post">
    <p>SQL (the first two characters are dropped before it runs):</p>
    <textarea name="sql2" rows="4" cols="80">--GRANT SELECT ON oa.* TO 'oa'@'localhost'</textarea>
    <p><input type="submit" value="grant"></p>
</form>
</body>
</html>
