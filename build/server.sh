#!/usr/bin/env bash
# Builds the backend stand-in (stubs/server, its own program; the app build leaves it out):
# compiles it into TARGET/server/classes with Gson in TARGET/server/lib, and makes its TLS key
# (target/server-keys/server.p12, one certificate for every host in stubs/server/hosts) and a trust
# store holding that certificate (target/server-keys/truststore.p12) for the test JVM. The keys stay
# in the project's target/ whatever TARGET is, so builds in other folders trust the same server.
# Idempotent.
set -euo pipefail
target="$(mkdir -p "$1" && cd "$1" && pwd)"
base="$(cd "$(dirname "$0")/.." && pwd)"
src="$base/stubs/server"
out="$target/server"
pw=changeit
gson="$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar"
mkdir -p "$out/classes" "$out/lib"
cp -u "$gson" "$out/lib/gson.jar"

stamp="$out/classes/.built"
if [ ! -f "$stamp" ] || [ -n "$(find "$src" -name '*.java' -newer "$stamp")" ]; then
  rm -rf "$out/classes"; mkdir -p "$out/classes"
  javac -nowarn -encoding UTF-8 -d "$out/classes" -cp "$out/lib/gson.jar" "$src"/*.java
  touch "$stamp"
fi

hosts="$src/hosts"
keys="$base/target/server-keys"
mkdir -p "$keys"
if [ ! -f "$keys/server.p12" ] || [ ! -f "$keys/truststore.p12" ] || ! cmp -s "$hosts" "$keys/hosts"; then
  rm -f "$keys/server.p12" "$keys/truststore.p12" "$keys/server.cer"
  san="$(grep -v '^\s*#' "$hosts" | tr -s ' \t' '\n' | grep -v '^127\.0\.0\.1$' | grep -v '^$' | sort -u | sed 's/^/dns:/' | paste -sd, -)"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "SAN=$san" -keystore "$keys/server.p12" -storetype PKCS12 -storepass "$pw" -keypass "$pw" >/dev/null 2>&1
  keytool -exportcert -alias stub -keystore "$keys/server.p12" -storetype PKCS12 -storepass "$pw" \
    -rfc -file "$keys/server.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -alias stub -file "$keys/server.cer" -keystore "$keys/truststore.p12" \
    -storetype PKCS12 -storepass "$pw" >/dev/null 2>&1
  cp "$hosts" "$keys/hosts"
fi
