#!/bin/bash
# The start command (stand-in for the TV): builds the app, starts the backend stand-in on
# 127.0.0.1:8088 (the address in the shipped pack_info asset), then runs the app under Robolectric
# from the manifest's launcher activity and plays the remote keys given as arguments:
#   bash stubs/start.sh [UP|DOWN|LEFT|RIGHT|OK|BACK|MENU|WAIT|HOME|LAUNCH|BOOT|text ...]
# After each key it prints the foreground activity, the focused view and the visible texts, and
# writes a PNG of the screen to target/screens/. NOSERVER=1 starts the app without the stand-in.
set -e
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests test-compile
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt \
    -Dmdep.includeTypes=jar > /dev/null
CP="target/test-classes:target/classes:$(cat target/test-cp.txt)"
if [ -z "$NOSERVER" ]; then
  java -cp "$CP" com.mh.stub.server.StubServer 8088 &
  SERVER=$!
  trap 'kill $SERVER 2>/dev/null' EXIT
  sleep 2
fi
rm -rf target/screens
java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native \
    -Dkeys="$*" -Dshots=target/screens -cp "$CP" org.junit.runner.JUnitCore com.mh.stub.host.TvHost
