<html>
<head><title>Shopnet - Seller Register</title></head>
<body>
<h2>Seller Register</h2>
<form action="mini_fcerrar_ventana.php" method="post">
<p>Shop name: <input type="text" name="tienda"></p>
<p>E-mail: <input type="text" name="email"></p>
<p>Phone: <input type="text" name="telefono"></p>
<p><input type="submit" value="Save"></p>
</form>
</body>
</html>
