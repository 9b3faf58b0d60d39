#!/usr/bin/env bash
# Starts the app under Robolectric with the stand-in API server: ./start.sh [start <Activity> [key=value ...]] [steps ...]
# Steps: type <id> <text> | click <id>|text:<label> | back | wait <ms> | shot. Screens go to target/screens/.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
rm -rf target/screens
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/cp.txt)" cn.branonex.coach.AppStarter "$@"
