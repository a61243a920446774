#!/usr/bin/env bash
# Starts the backend stand-in (built by build/server.sh TARGET) in the background unless something
# already listens on 127.0.0.1:443, then waits until it listens. Its process id goes to
# TARGET/server/server.pid and its output to TARGET/server/server.log.
set -euo pipefail
target="$(cd "$1" && pwd)"
base="$(cd "$(dirname "$0")/.." && pwd)"
out="$target/server"
listening() { (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; }
if listening; then exit 0; fi
nohup java -cp "$out/classes:$out/lib/gson.jar" server.StubServer \
  "$base/target/server-keys/server.p12" changeit "$base/stubs/server/seed.json" >"$out/server.log" 2>&1 &
echo $! >"$out/server.pid"
for _ in $(seq 1 100); do
  if listening; then exit 0; fi
  if ! kill -0 "$(cat "$out/server.pid")" 2>/dev/null; then cat "$out/server.log" >&2; exit 1; fi
  sleep 0.2
done
echo "stub server did not start listening on 127.0.0.1:443" >&2; exit 1
