<html>
<head><title>Shopnet - Sellers</title></head>
<body>
<!-- nversion#2.02@ -->
<h2>Shopnet - Sellers</h2>
<form action="mini_fokvendedor.php" method="post">
<p>User: <input type="text" name="usuario"></p>
<p>Password: <input type="password" name="clave"></p>
<p><input type="submit" value="Login"></p>
</form>
</body>
</html>
