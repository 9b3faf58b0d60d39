#!/usr/bin/env bash
# Starts the app under Robolectric with the stand-in API server: ./start.sh [-Dname=value ...] [login] [start <Activity> [key=value ...]] [steps ...]
# Steps: type <id> <text> | click <id>|text:<label> | item <text> | touch <id> <letter> | scroll <id> | js <method> <args...> | back | wait <ms> | shot.
# Screens go to target/screens/.
set -e
cd "$(dirname "$0")"
jvm=()
while [[ "$1" == -D* ]]; do jvm+=("$1"); shift; done
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
rm -rf target/screens
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false "${jvm[@]}" -cp "target/test-classes:target/classes:$(cat target/cp.txt)" cn.branonex.coach.AppStarter "$@"
