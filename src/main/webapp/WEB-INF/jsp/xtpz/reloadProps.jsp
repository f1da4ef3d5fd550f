<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>重新加载系统配置</title></head>
<body>
<p>${msg}</p>
<a href="reload.do">重新加载配置</a>
</body>
</html>
