create table if not exists NK_SYS_USERINFO (USID bigint primary key, USROLE varchar(64), USPASS int);
create table if not exists NK_SYS_DEPT (DID bigint primary key);
