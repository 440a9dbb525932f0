#!/usr/bin/env bash
# Starts the app's content server: PostgreSQL, then parse-server on 127.0.0.1:1337/parse.
# Installs what is missing first. Stop it with: kill $(cat server/parse-server.pid)
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v pg_ctlcluster >/dev/null; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql
fi
[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund

cluster=$(pg_lsclusters -h | awk 'NR==1 {print $1" "$2}')
pg_ctlcluster $cluster start 2>/dev/null || true
su postgres -c "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname='welvono'\"" | grep -q 1 \
  || su postgres -c "psql -c \"CREATE ROLE welvono LOGIN PASSWORD 'welvono'\""
su postgres -c "psql -tAc \"SELECT 1 FROM pg_database WHERE datname='welvono'\"" | grep -q 1 \
  || su postgres -c "createdb -O welvono welvono"

if ! curl -sf http://127.0.0.1:1337/parse/health >/dev/null; then
  nohup node_modules/.bin/parse-server config.json > parse-server.log 2>&1 &
  echo $! > parse-server.pid
  for _ in $(seq 60); do
    curl -sf http://127.0.0.1:1337/parse/health >/dev/null && break
    sleep 1
  done
fi
curl -sf http://127.0.0.1:1337/parse/health && echo
