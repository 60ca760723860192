#!/usr/bin/env bash
# Starts the app under Robolectric from its launcher activity: AppLauncher (src/test) makes a
# content folder from files on this machine, serves it with the content server stand-in on
# 127.0.0.1, points the app at it through the remote config, then runs the app (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false | grep -E "Content server|Screen reached"
