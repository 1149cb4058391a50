#!/bin/bash
# The start command: builds the app and runs it in Robolectric, the host, taking a person's actions
# from standard input (see stubs/host/standin/host/Runner.java). Java options may follow, e.g.
#   bash build/start.sh -Dstart.activity=com.tordanor.socket.activity.AboutUs
set -e
cd "$(dirname "$0")/.."
T="${BUILD_DIR:-$PWD/target}"
mvn -B -q -Dbuild.dir="$T" test-compile dependency:build-classpath -Dmdep.outputFile="$T/classpath.txt" -Dmdep.includeScope=test </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -Dfile.encoding=UTF-8 "$@" \
  -cp "$T/test-classes:$T/classes:$(tr ':' '\n' < "$T/classpath.txt" | grep -v '\.aar$' | paste -sd:)" standin.host.Runner
