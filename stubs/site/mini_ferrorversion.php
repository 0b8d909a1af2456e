<html>
<head><title>Shopnet - New version</title></head>
<body>
<h2>A newer version of the program exists</h2>
<p>This version can no longer be used. Please install the new one.</p>
</body>
</html>
