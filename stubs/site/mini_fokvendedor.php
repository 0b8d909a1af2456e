<html>
<head><title>Shopnet - My Shop</title></head>
<body>
<h2>Shopnet - My Shop</h2>
<p>Welcome. You are logged in as a seller; your pending orders show here.</p>
<p><a href="webapp_flogin.php">Log out</a></p>
</body>
</html>
