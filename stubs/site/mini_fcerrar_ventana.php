<html>
<body>
<p>Saved. This window closes.</p>
</body>
</html>
