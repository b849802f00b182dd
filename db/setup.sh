#!/usr/bin/env bash
# Installs and starts MariaDB, then creates the sso database, its user and the tables.
set -e
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mysql -e "create database if not exists sso; create user if not exists 'sso'@'localhost' identified by 'sso'; grant all on sso.* to 'sso'@'localhost';"
mysql sso < src/main/resources/schema.sql
