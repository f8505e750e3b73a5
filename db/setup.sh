#!/usr/bin/env bash
# PostgreSQL on localhost stands in for SQL Server: installs and starts it where needed, creates
# the login and the sidedb and scdb databases of clrt_config.xml, and loads their tables and rows.
# Run as root; it can run again, and then reloads the rows.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v pg_ctlcluster >/dev/null; then
  apt-get update && apt-get install -y postgresql
fi
if [ -z "$(pg_lsclusters -h)" ]; then
  pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -1)" main
fi
service postgresql start
until runuser -u postgres -- pg_isready -q -h localhost; do sleep 1; done
as_postgres() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qtA "$@"; }
[ "$(as_postgres -c "SELECT 1 FROM pg_roles WHERE rolname = 'clrt'")" = 1 ] ||
  as_postgres -c "CREATE ROLE clrt LOGIN PASSWORD 'clrt'"
for db in sidedb scdb; do
  [ "$(as_postgres -c "SELECT 1 FROM pg_database WHERE datname = '$db'")" = 1 ] ||
    as_postgres -c "CREATE DATABASE $db OWNER clrt"
  PGPASSWORD=clrt PGOPTIONS="-c client_min_messages=warning" psql -v ON_ERROR_STOP=1 -q -h localhost -U clrt -d "$db" -f "$db.sql"
done
echo "PostgreSQL is ready: databases sidedb and scdb, login clrt"
