#!/bin/sh
# Launcher for Debian's chromedriver, named by the browser setting in config.properties.
# Chromium refuses to run as root without --no-sandbox, which FactoryBrowser does not pass,
# so as root the driver (and the browser it starts) runs as the unprivileged user nobody.
if [ "$(id -u)" = 0 ]; then
	exec env HOME=/tmp setpriv --reuid=65534 --regid=65534 --clear-groups /usr/bin/chromedriver "$@"
fi
exec /usr/bin/chromedriver "$@"
