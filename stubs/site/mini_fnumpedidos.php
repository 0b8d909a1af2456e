<html>
<body>
pedidos#2@
</body>
</html>
